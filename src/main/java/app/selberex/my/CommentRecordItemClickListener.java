/*
 * Opens the goods detail screen for a tapped row of the comment record list, passing the good's id
 * as the "id" extra.
 */
package app.selberex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import yzh.cd.selberex.entity.GoodEntity;
import app.selberex.home.Activity_GoodDetails;

class CommentRecordItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_CommentRecord activity;

    CommentRecordItemClickListener(Activity_CommentRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until the adapter exists, so nothing is read from a list that has not
        // loaded.
        if (activity.adapter != null) {
            GoodEntity selectedGood = activity.adapter.getGoodAt(position);
            Intent intent = new Intent(activity.context, Activity_GoodDetails.class);
            intent.putExtra("id", selectedGood.getId());
            activity.startActivity(intent);
        }
    }
}
