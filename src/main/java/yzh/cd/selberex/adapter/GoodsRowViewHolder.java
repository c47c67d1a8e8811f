/*
 * Holds every view of one two-cell row of GoodsGridAdapter. When getView inflates the row, xUtils
 * fills each @ViewInject field from the row view by the id in its annotation. The left and right
 * fields mirror each other, one per cell. The adapter reference is set at creation and is not read
 * by the fields shown.
 */
package yzh.cd.selberex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;

import marketplace.selberex.R;

public class GoodsRowViewHolder
{
    final GoodsGridAdapter adapter;

    public GoodsRowViewHolder(GoodsGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @ViewInject(R.id.img_left_cover)
    ImageView leftImage;
    @ViewInject(R.id.tv_left_title)
    TextView leftTitle;
    @ViewInject(R.id.tv_left_date)
    TextView leftDate;
    @ViewInject(R.id.tv_left_status)
    TextView leftStatus;
    @ViewInject(R.id.bar_left_progress)
    ProgressBar leftProgress;
    @ViewInject(R.id.img_left_status)
    View leftButton;
    /**
     * Bound to the same id as rightContainer, so both fields point to the same right-cell view. A
     * click listener set on it covers the whole cell.
     */
    @ViewInject(R.id.right_container)
    View rightButton;
    @ViewInject(R.id.img_left_feed_back)
    ImageView leftWinIcon;
    @ViewInject(R.id.tv_left_feed_back)
    TextView leftFeedback;
    @ViewInject(R.id.img_left_winning_status)
    ImageView leftWinningLevel;
    @ViewInject(R.id.tv_left_winning_title)
    TextView leftWinning;
    /**
     * Made visible only for recent winning goods. getView sets it on every bind because rows are
     * recycled.
     */
    @ViewInject(R.id.tv_left_flag_new)
    TextView leftFlag;

    @ViewInject(R.id.img_right_cover)
    ImageView rightImage;
    @ViewInject(R.id.tv_right_title)
    TextView rightTitle;
    @ViewInject(R.id.tv_right_date)
    TextView rightDate;
    @ViewInject(R.id.tv_right_status)
    TextView rightStatus;
    @ViewInject(R.id.bar_right_progress)
    ProgressBar rightProgress;
    @ViewInject(R.id.right_container)
    View rightContainer;
    @ViewInject(R.id.img_right_feed_back)
    ImageView rightWinIcon;
    @ViewInject(R.id.tv_right_feed_back)
    TextView rightFeedback;
    @ViewInject(R.id.img_right_winning_status)
    ImageView rightWinningLevel;
    @ViewInject(R.id.tv_right_winning_title)
    TextView rightWinning;
    @ViewInject(R.id.tv_right_flag_new)
    TextView rightFlag;
}
