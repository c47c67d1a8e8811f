/*
 * Binds a flat list of goods to a list in which each row shows two goods side by side: row n shows
 * items 2n and 2n+1, and the right cell is hidden when 2n+1 is past the end. Each cell's progress
 * bar and status line come from dates parsed with one shared format. calcProgressPercent turns
 * start, end and the adapter's current date into a percent, updateProgress places that percent on
 * one track by band, and showStatus then writes the days left from daysBetween. Taps on a cell
 * reach the listener as the row index plus button 1 (left) or 2 (right).
 */
package yzh.cd.selberex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.Goods;

public class GoodsGridAdapter extends BaseAdapter
{
    /**
     * Must be non-null from the constructor on, since getCount and getView call size() on it. Only
     * updateGoods swaps a null for an empty list.
     */
    private List<Goods> goodsList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private so FirstActionListener and SecondActionListener can read it when a cell is
     * tapped.
     */
    OnGoodsActionListener listener;
    private int itemWidth;
    /**
     * Reference time for every row. calcProgressPercent reads this field directly, getView passes
     * it to isWithinThreeDays and daysBetween, and updateGoods replaces it.
     */
    private String currentDate;
    /**
     * Every date string goes through this one pattern. A string that does not match makes parse
     * throw ParseException, which each helper catches and turns into its default result.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Drawable progressBackground;
    Drawable progressActive;
    ImageOptions imageOptions;

    public GoodsGridAdapter(List<Goods> goodsList, Context context, int itemWidth,
            OnGoodsActionListener listener, String currentDate)
    {
        super();
        this.goodsList = goodsList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.currentDate = currentDate;
        this.listener = listener;

        // Both drawables are loaded once; every row's progress bar gets its own copy of one of
        // them, so each bar keeps its own level. getView swaps between them, so a recycled bar
        // always gets one of them set again.
        progressBackground = ContextCompat.getDrawable(context,
                R.drawable.bar_progress_background);
        progressActive = ContextCompat.getDrawable(context,
                R.drawable.bar_progress_done);

        // Decode size is half the item width, in pixels as the width is. For example, itemWidth
        // 200 requests 100 pixels per side.
        imageOptions = new ImageOptions.Builder()
                .setSize(itemWidth / 2, itemWidth / 2).setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.applet_icon_default)
                .setFailureDrawableId(R.mipmap.applet_icon_default)
                .setUseMemCache(true).build();
    }

    /**
     * Splits the percent into four bands that choose the track and the drawable. At 30 or below,
     * and for negative values, it uses the primary track. From 31 to 60 it uses the secondary
     * track. From 61 to 90 it uses the primary track on a background copy, and above 90 the
     * secondary track on a background copy. For example, 45 gives primary 0 and secondary 45. In
     * the first two bands the bar keeps the active drawable copy that getView set just before the
     * call.
     */
    private void updateProgress(ProgressBar progressBar, int progress)
    {
        if (progress <= 30)
        {
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(0);
        }
        else if (progress > 30 && progress <= 60)
        {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(progress);
        }
        else if (progress > 60 && progress <= 90)
        {
            // From here on, the bar swaps the active drawable getView installed for a fresh copy
            // of the background drawable.
            progressBar.setProgressDrawable(progressBackground.getConstantState().newDrawable());
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(0);
        }
        else
        {
            progressBar.setProgressDrawable(progressBackground.getConstantState().newDrawable());
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(progress);
        }
    }

    /**
     * endDays is the string daysBetween returns. Exactly "0" means the end is less than a full day
     * away. In that case the text reads as ending today, and the bar is forced to a full secondary
     * track on the background drawable, overriding what updateProgress just set. Any other value,
     * including the placeholder daysBetween returns on a parse failure, is formatted into the
     * active-days text.
     */
    private void showStatus(String endDays, TextView statusView,
            ProgressBar progressBar)
    {
        if (TextUtils.equals("0", endDays))
        {
            statusView.setText(context.getResources().getString(
                    R.string.today_end));
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(progressBackground.getConstantState().newDrawable());
            progressBar.setSecondaryProgress(100);
        }
        else
        {
            statusView.setText(String.format(
                    context.getResources().getString(R.string.active_days),
                    endDays));
        }
    }

    /**
     * True while current is strictly before endDate plus three days. For example, an endDate two
     * days before current gives a cutoff one day after current, so the result is true. At exactly
     * three days the cutoff equals current, after() is false, and so is the result. Unparsable
     * input also gives false.
     */
    private boolean isWithinThreeDays(String currentDate, String endDate)
    {
        try
        {
            Date end = dateFormat.parse(endDate);
            Date current = dateFormat.parse(currentDate);
            // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which still fits in int before it is
            // added to the long.
            long threeDay = end.getTime() + 3 * 24 * 60 * 60 * 1000;
            Date threeDayAfter = new Date(threeDay);
            if (threeDayAfter.after(current))
            {
                return true;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Whole days from currentDate until openDate, as a string. Callers pass the end date first.
     * The difference has 2000 ms taken off, is divided by one day in ms, and is truncated toward
     * zero. So an end less than a full day ahead, or already past by less than a day, gives 0, and
     * anything further past goes negative and is also reported as "0". The placeholder in days is
     * returned unchanged only when parsing fails.
     */
    public String daysBetween(String openDate, String currentDate)
    {
        String days = "统计中";
        DecimalFormat df = new DecimalFormat("#0.00");
        try
        {
            Date open = dateFormat.parse(openDate);
            Date current = dateFormat.parse(currentDate);
            // Example: an end 49 hours after current gives 176,398,000 ms, and dividing by
            // 86,400,000 gives 2.
            long betweenMillis = open.getTime() - 1000 - current.getTime()
                    - 1000;
            int betweenDays = (int) (betweenMillis / (1000 * 60 * 60 * 24));
            if (betweenDays < 0)
            {
                days = "0";
            }
            else
            {
                days = "" + betweenDays;
            }
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Index into the flat goods list, not a row index. Row n's cells are at 2n and 2n+1.
     */
    public Goods getGoods(int index)
    {
        return goodsList.get(index);
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing. The new current
     * date applies to every row on the redraw that notifyDataSetChanged triggers.
     */
    public void updateGoods(List<Goods> goodsList, String currentDate)
    {
        if (goodsList == null)
        {
            this.goodsList = new ArrayList<Goods>();
        }
        else
        {
            this.goodsList = goodsList;
        }
        this.currentDate = currentDate;
        notifyDataSetChanged();
    }

    /**
     * Elapsed share of the start to end span, using the currentDate field rather than a parameter.
     * For example, a span of 10 days with current 4 days after start gives 4 * 100 / 10 = 40.
     * Current before start gives a negative percent, which updateProgress puts in its lowest band.
     * A parse failure gives 0.
     */
    public int calcProgressPercent(String startDate, String endDate)
    {
        int percent = 0;
        try
        {
            Date end = dateFormat.parse(endDate);
            Date start = dateFormat.parse(startDate);
            Date current = dateFormat.parse(currentDate);

            long totalDays = end.getTime() - start.getTime();
            long currentDays = current.getTime() - start.getTime();

            // Clamps to 100 once current reaches or passes the end, before any division is made.
            if (currentDays >= totalDays)
            {
                return 100;
            }

            percent = (int) (currentDays * 100 / totalDays);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return percent;
    }

    // each row shows two goods
    @Override
    public int getCount()
    {
        // Rounds half the goods count up. For example, 5 goods give 2.5 + 0.5 = 3 rows, and 4
        // goods give 2.5, which truncates to 2 rows.
        return (int) (goodsList.size() / 2.0 + 0.5);
    }

    @Override
    public Object getItem(int index)
    {
        return getGoods(index);
    }

    @Override
    public long getItemId(int index)
    {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent)
    {
        // A recycled row keeps its holder in the tag, so every view below must be set on every
        // call or it keeps the previous row's state.
        View row = convertView;
        GoodsRowViewHolder rowViewHolder;

        if (row == null)
        {
            row = inflater.inflate(R.layout.cell_goods_large_row, null);
            rowViewHolder = new GoodsRowViewHolder(this);
            // xUtils fills each @ViewInject field of the holder by looking up its id inside row.
            x.view().inject(rowViewHolder, row);
            row.setTag(rowViewHolder);
        }
        else
        {
            rowViewHolder = (GoodsRowViewHolder) row.getTag();
        }

        // The guard keeps an empty list from reaching get(). getCount is 0 in that case, so
        // getView is not normally called.
        if (goodsList.size() > 0)
        {
            // (index + 1) * 2 - 2 is 2 * index. For example, row 3 shows goods 6 on the left and
            // goods 7 on the right.
            Goods one = goodsList.get((index + 1) * 2 - 2);

            // The new flag shows only when the feed start is less than three days before the
            // current date and the feedback equals the winning string.
            if (isWithinThreeDays(currentDate, one.getFeedstart())
                    && TextUtils.equals(
                            context.getResources().getString(R.string.winning),
                            one.getFeedback()))
            {
                rowViewHolder.leftFlag.setVisibility(View.VISIBLE);
            }
            else
            {
                rowViewHolder.leftFlag.setVisibility(View.GONE);
            }

            // pics holds comma-separated image URLs, and only the first one is loaded, with the
            // options sized in the constructor.
            if (!TextUtils.isEmpty(one.getPics()))
            {
                String[] _pics = one.getPics().split(",");
                x.image().bind(rowViewHolder.leftImage, _pics[0], imageOptions);
            }
            else
            {
                rowViewHolder.leftImage.setImageResource(R.mipmap.applet_icon_default);
            }

            // The cast requires the cover image's parent in cell_goods_large_row to be a
            // LinearLayout. The size is forced to a square of half the item width on every bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (rowViewHolder.leftImage
                    .getLayoutParams());
            layoutParams.height = itemWidth / 2;
            layoutParams.width = itemWidth / 2;
            rowViewHolder.leftImage.setLayoutParams(layoutParams);

            // feedstart must have at least ten characters. The first ten are the yyyy-MM-dd part
            // of the format.
            rowViewHolder.leftDate.setText(one.getFeedstart().substring(0, 10));
            rowViewHolder.leftFeedback.setText(one.getFeedback());
            // Level 0 marks a winning feedback and level 1 marks any other value, null included.
            if (TextUtils.equals(
                    context.getResources().getString(R.string.winning),
                    one.getFeedback()))
            {
                rowViewHolder.leftWinIcon.setImageLevel(0);
            }
            else
            {
                rowViewHolder.leftWinIcon.setImageLevel(1);
            }

            rowViewHolder.leftWinning.setText(one.getWinning());
            // Winning text maps to levels 0 for first, 1 for second and 2 for anything else.
            if (TextUtils
                    .equals(context.getResources().getString(R.string.first),
                            one.getWinning()))
            {
                rowViewHolder.leftWinningLevel.setImageLevel(0);
            }
            else if (TextUtils.equals(
                    context.getResources().getString(R.string.second),
                    one.getWinning()))
            {
                rowViewHolder.leftWinningLevel.setImageLevel(1);
            }
            else
            {
                rowViewHolder.leftWinningLevel.setImageLevel(2);
            }

            // Status "1" gets a live bar, and the order of steps matters here. The active drawable
            // copy is set first, then updateProgress may swap it by band, and then showStatus may
            // override both when 0 days are left.
            if (TextUtils.equals(one.getStatus(), "1"))
            {
                rowViewHolder.leftProgress.setProgressDrawable(progressActive.getConstantState().newDrawable());
                int progress = calcProgressPercent(one.getFeedstart(),
                        one.getFeedend());
                updateProgress(rowViewHolder.leftProgress, progress);
                showStatus(daysBetween(one.getFeedend(), currentDate),
                        rowViewHolder.leftStatus, rowViewHolder.leftProgress);
            }
            else
            {
                // Any other status shows a full secondary track on the background drawable. Status
                // "2" and every other value, null included, differ only in the text.
                rowViewHolder.leftProgress.setProgress(0);
                rowViewHolder.leftProgress
                        .setProgressDrawable(progressBackground.getConstantState().newDrawable());
                rowViewHolder.leftProgress.setSecondaryProgress(100);
                if (TextUtils.equals(one.getStatus(), "2"))
                {
                    rowViewHolder.leftStatus.setText(context.getResources()
                            .getString(R.string.multi_supported));
                }
                else
                {
                    rowViewHolder.leftStatus.setText(context.getResources()
                            .getString(R.string.unsupported));
                }
            }

            // Cleared explicitly so that a recycled row never keeps the previous title.
            if (!TextUtils.isEmpty(one.getCommoditytitle()))
            {
                rowViewHolder.leftTitle.setText(one.getCommoditytitle());
            }
            else
            {
                rowViewHolder.leftTitle.setText("");
            }

            // The listener carries the row index, not the goods index. A receiver finds the left
            // goods at 2 * index.
            rowViewHolder.leftButton.setOnClickListener(new FirstActionListener(
                    this, index));

            // True only when the odd partner 2 * index + 1 exists.
            if (goodsList.size() > (index + 1) * 2 - 1)
            {
                rowViewHolder.rightContainer.setVisibility(View.VISIBLE);
                Goods two = goodsList.get((index + 1) * 2 - 1);
                if (isWithinThreeDays(currentDate, two.getFeedstart())
                        && TextUtils.equals(
                                context.getResources()
                                        .getString(R.string.winning),
                                two.getFeedback()))
                {
                    rowViewHolder.rightFlag.setVisibility(View.VISIBLE);
                }
                else
                {
                    rowViewHolder.rightFlag.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(two.getPics()))
                {
                    String[] _pics = two.getPics().split(",");
                    x.image().bind(rowViewHolder.rightImage, _pics[0],
                            imageOptions);
                }
                else
                {
                    rowViewHolder.rightImage.setImageResource(R.mipmap.applet_icon_default);
                }

                LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) (rowViewHolder.rightImage
                        .getLayoutParams());
                rightLayoutParams.height = itemWidth / 2;
                rightLayoutParams.width = itemWidth / 2;
                rowViewHolder.rightImage.setLayoutParams(rightLayoutParams);

                rowViewHolder.rightDate.setText(two.getFeedstart().substring(0,
                        10));
                rowViewHolder.rightFeedback.setText(two.getFeedback());
                if (TextUtils.equals(
                        context.getResources().getString(R.string.winning),
                        two.getFeedback()))
                {
                    rowViewHolder.rightWinIcon.setImageLevel(0);
                }
                else
                {
                    rowViewHolder.rightWinIcon.setImageLevel(1);
                }

                rowViewHolder.rightWinning.setText(two.getWinning());
                if (TextUtils.equals(
                        context.getResources().getString(R.string.first),
                        two.getWinning()))
                {
                    rowViewHolder.rightWinningLevel.setImageLevel(0);
                }
                else if (TextUtils.equals(
                        context.getResources().getString(R.string.second),
                        two.getWinning()))
                {
                    rowViewHolder.rightWinningLevel.setImageLevel(1);
                }
                else
                {
                    rowViewHolder.rightWinningLevel.setImageLevel(2);
                }

                if (TextUtils.equals(two.getStatus(), "1"))
                {
                    rowViewHolder.rightProgress
                            .setProgressDrawable(progressActive.getConstantState().newDrawable());
                    int progress = calcProgressPercent(two.getFeedstart(),
                            two.getFeedend());
                    updateProgress(rowViewHolder.rightProgress, progress);
                    showStatus(daysBetween(two.getFeedend(), currentDate),
                            rowViewHolder.rightStatus, rowViewHolder.rightProgress);
                }
                else
                {
                    rowViewHolder.rightProgress
                            .setProgressDrawable(progressBackground.getConstantState().newDrawable());
                    rowViewHolder.rightProgress.setProgress(0);
                    rowViewHolder.rightProgress.setSecondaryProgress(100);
                    if (TextUtils.equals(two.getStatus(), "2"))
                    {
                        rowViewHolder.rightStatus.setText(context.getResources()
                                .getString(R.string.multi_supported));
                    }
                    else
                    {
                        rowViewHolder.rightStatus.setText(context.getResources()
                                .getString(R.string.unsupported));
                    }
                }

                // Unlike the left title, this is set without an empty check.
                rowViewHolder.rightTitle.setText(two.getCommoditytitle());

                // rightButton is injected from the same id as rightContainer, so this listener
                // covers the whole right cell.
                rowViewHolder.rightButton.setOnClickListener(new SecondActionListener(
                        this, index));
            }
            else
            {
                // INVISIBLE rather than GONE, so the empty right cell keeps its space in the row
                // layout.
                rowViewHolder.rightContainer.setVisibility(View.INVISIBLE);
            }
        }

        return row;
    }

}
