package com.jalmetor.brushcustomer.activity;

import android.content.Intent;
import android.view.View;

class PostedNeedsChooseImageListener implements View.OnClickListener {
    final PostedNeedsActivity activity;

    PostedNeedsChooseImageListener(PostedNeedsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.chooseIntent == null) {
            activity.chooseIntent = new Intent(activity.context, MultiImageChooserActivity.class);
        }
        activity.chooseIntent.putExtra("MaxSize",
                6 - activity.imageKeys.size());
        activity.startActivityForResult(activity.chooseIntent, 100);
        activity.popupWindow.dismiss();
        activity.popupBackground.clearAnimation();
    }

}
