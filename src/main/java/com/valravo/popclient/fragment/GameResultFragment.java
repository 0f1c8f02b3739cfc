/*
 * Shows one game's result. onCreateView inflates the layout, keeps the share button, description
 * and winner list, and starts a login; when it succeeds, the callback calls loadGameResult. That
 * method shows loading and requests the result, and GameResultCallback then fills the kept views,
 * which is why those fields are package-visible.
 */
package com.valravo.popclient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.PushActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.LoginUtil;

public final class GameResultFragment extends Fragment {
    String gameId;
    TextView resultDescription;
    Button shareButton;
    ListView winnersList;

    /** For the system, recreating the fragment; PushActivity then puts one with the game id in its place. */
    public GameResultFragment() {
        this(null);
    }

    public GameResultFragment(String gameId) {
        this.gameId = gameId;
    }

    static void loadGameResult(GameResultFragment fragment, String gameId) {
        // A null or empty game id does nothing, so no loading indicator appears.
        if (gameId != null && !gameId.equals("")) {
            ((PushActivity) fragment.getActivity()).showLoading();
            // The data version is sent as a string alongside the game id.
            ServerApi.getInstance().fetchGameResult(gameId, "" + Settings.dataVersion, new GameResultCallback(fragment));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_result_fragment, container, false);
        this.shareButton = (Button) view.findViewById(R.id.btnShare);
        this.resultDescription = (TextView) view.findViewById(R.id.tvGameResultDes);
        this.winnersList = (ListView) view.findViewById(R.id.lvWinners);
        LoginUtil.getInstance().login(new LoginResultCallback(this));
        return view;
    }
}
