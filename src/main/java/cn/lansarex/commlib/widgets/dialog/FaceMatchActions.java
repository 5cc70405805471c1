package cn.lansarex.commlib.widgets.dialog;

import android.view.View;

/**
 * Click handler of the face-score match dialog (dialog_face_score_match_common): one callback per
 * button, bound through DialogFaceScoreMatchCommonBinding.setHandler.
 */
public interface FaceMatchActions {

    void onPrimaryClick(View view);

    void onSecondaryClick(View view);

    void onTertiaryClick(View view);
}
