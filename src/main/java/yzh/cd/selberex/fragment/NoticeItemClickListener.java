/*
 * Opens a notice from the list. It looks up the clicked entry through NoticeFragment's adapter and
 * asks the server to mark it read unless it already is. It then shows the notice's content in the
 * fragment's dialog.
 */
package yzh.cd.selberex.fragment;

import android.view.View;
import android.widget.AdapterView;

import yzh.cd.selberex.entity.NoticeEntity;

class NoticeItemClickListener implements AdapterView.OnItemClickListener
{
    final NoticeFragment outer;

    NoticeItemClickListener(NoticeFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks that arrive before the adapter exists are ignored.
        if (outer.adapter != null) {
            NoticeEntity entity = outer.adapter.getNotice(position);
            // status "2" marks a notice already read
            if (!entity.getStatus().equals("2"))
                outer.readNotice(entity.getId());

            outer.showDialog(entity.getContent());
        }
    }
}
