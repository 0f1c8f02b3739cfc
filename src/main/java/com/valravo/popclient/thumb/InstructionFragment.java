/*
 * Shows the rules text as a tab: it inflates a layout that has its own title bar, hides that bar,
 * and fills the title and body from string resources.
 */
package com.valravo.popclient.thumb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

public final class InstructionFragment extends Fragment {

  private TextView titleView;
  private TextView textView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.instruction_activity, container, false);
    // The bar is hidden because this fragment is shown inside NewThumbActivity's container, below
    // that activity's tab group.
    layout.findViewById(R.id.titleBar).setVisibility(View.GONE);
    titleView = (TextView) layout.findViewById(R.id.tvTitle);
    textView = (TextView) layout.findViewById(R.id.tvText);

    // 设置标题和说明文字
    titleView.setText(MyApp.getResources2().getString(R.string.thumb_instruction_title));
    textView.setText(MyApp.getResources2().getString(R.string.thumb_instruction));

    return layout;
  }
}
