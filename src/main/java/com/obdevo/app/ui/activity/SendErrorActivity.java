/*
 * Screen for reporting an error in one exercise question. It reads the question title and id from
 * the launching Intent and shows them. On submit it builds a message from the id, the shortened
 * title and the user's description, then sends it with the exam type and the user's mobile number
 * through the app's API service. The request runs on a new thread and its result is handled on the
 * main thread. Success shows a toast and closes the screen; failure logs and shows the message and
 * keeps the screen open.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jjs.Jbase.BaseActivity;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendErrorActivity extends BaseActivity {
    @Bind(R.id.tv_questionCode)
    TextView questionCode;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_content)
    EditText contentMsg;
    @Bind(R.id.tv_submit)
    TextView btnSubmit;
    @Bind(R.id.tv_back)
    TextView btnBack;

    String mtitle = "";
    /**
     * Stays -1 when the Intent has no id, and -1 then appears as-is in both the label and the sent
     * message.
     */
    int exerciseContentId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_error);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // just set.
        ButterKnife.bind(this);
        setTitle("报告错题");
        mtitle = getIntent().getStringExtra("mTvTitle");
        exerciseContentId = getIntent().getIntExtra("exerciseContentId", -1);
        questionCode.setText("题目编号：" + exerciseContentId);
        // Titles over 200 characters are cut and end in "...", using the same rule as the
        // submitted message.
        mTvTitle.setText(mtitle.length() > 200 ? mtitle.substring(0, 200) + "..." : mtitle);

    }

    @Override
    protected void init() {

    }


    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @OnClick({R.id.tv_submit, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                String mobile = APP.userInfo.getBody().getUser().getMobile();
                // Cuts to 200 characters as on screen, so a 250-character title becomes 203
                // characters in the message.
                String title = mtitle.length() > 200 ? mtitle.substring(0, 200) + "..." : mtitle;
                String msg = "题目编号为" + exerciseContentId + "，内容为“" + title + "”的试题存在错误，错误描述为：" + contentMsg.getText();
                APP.apiService.sendErrorQustion(APP.examType, mobile,
                        msg)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<Object>() {
                            @Override
                            protected void _onNext(Object object) {
                                APP.mToast("提交成功，感谢您的反馈！");
                                SendErrorActivity.this.finish();
                            }

                            @Override
                            protected void _onError(String message) {
                                Log.e("testId", "" + message);
                                APP.mToast(message);
                            }
                        });

                break;
            // Back closes the screen without sending anything.
            case R.id.tv_back:
                finish();
                break;
        }

    }
}
