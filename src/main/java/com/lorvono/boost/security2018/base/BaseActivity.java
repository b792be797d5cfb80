package com.lorvono.boost.security2018.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.lorvono.boost.security2018.dialog.ProgressDialogFragment;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * One tag is shared by every activity's progress dialog.
     */
    private static String dialogTag = "basedialog";
    protected ActivityStack activityStack = ActivityStack.getInstance();
    protected Context context;
    protected String className;
    ProgressDialogFragment progressDialog;
    protected int screenWidth;
    protected int screenHeight;
    protected float density;
    protected Boolean flag = false;

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    protected void launchActivity(Class<?> cls, Bundle params) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (params != null) intent.putExtras(params);
        startActivity(intent);
    }

    /**
     * One dialog fragment is reused. A null message keeps the message set last time.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(0, null);
        }
        if (message != null) {
            progressDialog.setMessage(message);
        }
        // This is the framework manager, not the support one, because ProgressDialogFragment
        // extends android.app.DialogFragment. A show still pending counts as added once it runs,
        // so a dialog that is already showing is not added a second time.
        getFragmentManager().executePendingTransactions();
        if (!progressDialog.isAdded()) {
            progressDialog.show(getFragmentManager(), dialogTag);
        }
    }

    /**
     * Removing from the stack here is what lets ActivityStack.exitApp finish its loop.
     */
    public void finish() {
        super.finish();
        activityStack.removeActivity(this);
    }

    public void showProgress() {
        showProgress(null);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be set before launchActivity is called, since it builds the Intent from this
        // context.
        context = this;
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        className = getClass().getSimpleName();
        // The activity stays registered until finish() is called or it is destroyed.
        activityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed without finish(), as on recreation, leaves the stack too.
        activityStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Injection runs after the layout is set, so the views it looks up exist.
     */
    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        ButterKnife.inject(this);
    }
}
