/*
 * Shows a full-screen notice text and, when KdTool.isMain(this) is true, makes sure two runtime
 * permissions are granted before opening the Unity player activity after a delay. Control passes
 * from onCreate to checkAndRequestPermissions, then either straight to next() or through the
 * system dialog to onRequestPermissionsResult. next() runs its body at most once because of
 * isNext, and it creates the Handler that holds the delayed launch. onStop cancels that launch and
 * onRestart posts it again, so leaving and returning restarts the full wait.
 */
package com.velritra.xiaomi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velritra.KdTool;
import com.unity3d.player.UnityPlayerActivity;

public class LogoActivity extends Activity {

    /**
     * Links the request made in checkAndRequestPermissions to the case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * 5000 ms is 5 s; onRestart posts the whole delay again rather than the time left.
     */
    private static final int LAUNCH_DELAY_MS = 5000;

    /**
     * Set on the first call to next(), so a second call from either permission path cannot
     * schedule another launch; it stays true even when the alert path was taken.
     */
    private boolean isNext = false;

    /** The launch that next() schedules. */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout rellayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams rellayoutparam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rellayout.setLayoutParams(rellayoutparam);

        setContentView(rellayout);

        TextView textView = new TextView(this);
        textView.setText("健康游戏忠告\n\n" +
                "抵制不良游戏 拒绝盗版游戏\n" +
                "注意自我保护 谨防受骗上当\n" +
                "适度游戏益脑 沉迷游戏伤身\n" +
                "合理安排时间 享受健康生活\n" +

                "软著登记号：2017SR255256\n" +
                "审批文号：新广出审【2017】6012号\n" +
                "网络游戏出版物号：ISBN 978-7-7979-9144-5\n" +
                "运营单位：示例运营商\n" +
                "著作权人：示例版权方");
        RelativeLayout.LayoutParams textViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The two rules center the TextView in the full-size parent, and setGravity then centers
        // each line inside it.
        textViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textViewParam.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(textViewParam);
        textView.setGravity(Gravity.CENTER);
        rellayout.addView(textView);


        // Outside the main process, no permission request and no launch follow, so the screen stays
        // on the notice.
        if(KdTool.isMain(this)){
            checkAndRequestPermissions();
        }

    }

    /**
     * 检查是否需要手动获取权限
     */
    private void  checkAndRequestPermissions() {
        // A request is made only when at least one of the two permissions is missing; if both are
        // granted it goes straight to next().
        if (!hasNecessaryPMSGranted()) {
            // The result arrives later in onRequestPermissionsResult, not here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSIONS_CODE);
        }else
        {
            next();
        }
    }



    private boolean hasNecessaryPMSGranted() {
        // Both permissions are required, so the first one that is not granted returns false.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other request code are ignored.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                // The check uses checkSelfPermission again instead of grantResults, so granting
                // only one of the two still counts as failure: the toast is shown and the activity
                // finishes.
                if (!hasNecessaryPMSGranted()) {
                    Toast.makeText(this,  "应用缺少SDK运行必须的WRITE_EXTERNAL_STORAGE，READ_PHONE_STATE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    this.finish();
                } else {
                    next();
                }
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The user has left: no launch until onRestart.
        if (handler != null) {
            // This drops the pending message with what 0, which is the only kind next() posts.
            handler.removeMessages(0);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // handler stays null if next() never ran or isGoMain was false, so in those cases
        // returning schedules nothing.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, LAUNCH_DELAY_MS);
        }
    }

    public void next(){
        if (isNext) {
            return;
        }

        isNext = true;

        if(KdTool.isGoMain()){
            // 延迟 5 秒后进入 Unity 主界面
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Intent intent = new Intent(LogoActivity.this, UnityPlayerActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the current task, so the Unity
                    // activity becomes its root and Back does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    LogoActivity.this.finish(); //结束
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(0, LAUNCH_DELAY_MS);
        }else{
            // No handler is created on this path, so no launch happens.
            KdTool.alert(this, "初始化失败!");
        }
    }



}
