/*
 * Forwards each selected spinner position, for example 2, straight to selectTicketAmount; when the
 * selection is cleared nothing happens.
 */
package com.valravo.popclient.game5000;

import android.view.View;
import android.widget.AdapterView;

final class RoomTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
  final RoomListActivity activity;

  RoomTypeSpinnerListener(RoomListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView adapter, View view, int position, long id) {
    activity.selectTicketAmount(position);
  }

  @Override
  public final void onNothingSelected(AdapterView adapter) {}
}
