package com.obdevo.app.bean;

/**
 * The logged-in user, as the login answer gives it.
 */
public class UserInfo {
    /**
     * Gson fills this from {"body":{"user":{"mobile":...}}}; each level is null if the answer
     * lacks it.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
