/*
 * Shows a ProgressDialog in a framework DialogFragment. The drawable resource and message live in
 * the argument bundle, so setMessage only changes what the next onCreateDialog reads. BaseActivity
 * creates it with 0 and null and then sets the message.
 */
package com.lorvono.boost.security2018.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

public class ProgressDialogFragment extends DialogFragment {
  int indeterminateDrawableRes;
  String message;

  /**
   * A drawable resource of 0 keeps the default spinner, and a null message leaves the dialog
   * without text.
   */
  public static ProgressDialogFragment newInstance(int indeterminateDrawableRes, String message) {
    ProgressDialogFragment fragment = new ProgressDialogFragment();
    Bundle args = new Bundle();
    args.putInt("indeterminateDrawable", indeterminateDrawableRes);
    args.putString("message", message);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Writes into the arguments so the message survives re-creation of the dialog; null is ignored,
   * so an earlier message stays.
   */
  public void setMessage(String message) {
    if (message != null)
      getArguments().putString("message", message);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    indeterminateDrawableRes = getArguments().getInt("indeterminateDrawable");
    message = getArguments().getString("message");
    ProgressDialog progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
    // Only a positive resource id replaces the spinner; 0, the value BaseActivity passes, is
    // skipped.
    if (indeterminateDrawableRes > 0)
      progressDialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(indeterminateDrawableRes));
    if (message != null)
      progressDialog.setMessage(message);
    return progressDialog;
  }
}
