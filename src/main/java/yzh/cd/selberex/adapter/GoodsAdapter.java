/*
 * Backs a list of goods rows in one of two modes: collection mode with an action button and
 * collection date, or winning mode with winning text and feedback date. getView reuses rows
 * through GoodViewHolder, loads the first picture and lays out color swatches with
 * addColorCircles. For status "1" it derives the status text with daysUntil against referenceDate.
 * Action-button clicks reach the ItemClickCallback through an ItemClickListener holding the row
 * position.
 */
package yzh.cd.selberex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.GoodEntity;
import app.selberex.views.CircleImageView;

public class GoodsAdapter extends BaseAdapter {
	private List<GoodEntity> goods;
	/**
	 * Start point for daysUntil; it must match dateFormat's pattern, or daysUntil returns 0.
	 */
	private String referenceDate;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Fixed per adapter, so getView applies it only when a row is first inflated.
	 */
	private boolean collectMode = true;

	public GoodsAdapter(List<GoodEntity> goods, Context context,
			ItemClickCallback listener, String referenceDate,
			int screenWidth,boolean collectMode) {
		this.collectMode=collectMode;
		this.goods = goods;
		this.screenWidth = screenWidth;
		this.referenceDate = referenceDate;
		this.context = context;
		this.listener = listener;
		inflater = LayoutInflater.from(context);

		imageOptions = new ImageOptions.Builder()
				.setCrop(true)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setLoadingDrawableId(R.mipmap.empty_photo)
				.setFailureDrawableId(R.mipmap.empty_photo).build();
	}

	/**
	 * An UNSPECIFIED measure gives the inflated view's natural size without any parent constraint.
	 */
	private int measureWidth(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	v.getMeasuredHeight();
		return v.getMeasuredWidth();
	}

	private int measureHeight(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	return 	v.getMeasuredHeight();
	}

	private Bitmap createColorBitmap(String color, int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.parseColor(color));
		return b;
	}


	int screenWidth;

	/**
	 * Places at most the first ten swatches left to right, starting a new row when the next one
	 * would pass screenWidth minus 115 dp. With a 500 px limit and 60 px swatches, eight fit
	 * (ending at 480), and the ninth wraps to top = one swatch height.
	 */
	private void addColorCircles(List<yzh.cd.selberex.entity.Color> colors,
			RelativeLayout layout) {
		int right=0;int top=0;
		int sw = screenWidth-dpToPx(context, 115);
		for (int i = 0; i < colors.size(); i++) {
			if (i<=9){
			View v = inflater
					.inflate(R.layout.circle_color_item, null);
			CircleImageView ci = (CircleImageView) v
					.findViewById(R.id.circle_color_cirlce_image);
			// Three special rgb values use drawables; any other value is prefixed with # and drawn
			// as an 18 dp square bitmap, and Color.parseColor throws for a string it cannot read.
			if (colors.get(i).getRgb().equals("FFFFFF"))
				ci.setImageResource(R.drawable.baise);
			else if (colors.get(i).getRgb().equals("caise"))
				ci.setImageResource(R.drawable.duocai);
			else if (colors.get(i).getRgb().equals("touming"))
				ci.setImageResource(R.drawable.touming);
			else
				ci.setImageBitmap(createColorBitmap(
						"#" + colors.get(i).getRgb(), dpToPx(context, 18),
						dpToPx(context, 18)));

			int width = measureWidth(v);
			int height = measureHeight(v);
			if (sw<right+width){
				top+=height;
				right=0;
			}
			;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
			lp.setMargins(right, top, 0, 0);
			layout.addView(v, lp);
			right+=width;
			}
		}
	}

	/**
	 * Adds 0.5 before truncating to round: at density 1.5, 7 dp gives 10.5 + 0.5 = 11.
	 */
	public int dpToPx(final Context context, final float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Whole days from referenceDate to date, clamped at 0. The two 1000 ms subtractions take 2 s
	 * off the gap and each division truncates, so a gap of exactly 3 days gives 2. A parse failure
	 * leaves 0.
	 */
	public int daysUntil(String date) {
		int time = 0;
		try {
			DecimalFormat df = new DecimalFormat("#0.00");
			time = (int) ((dateFormat.parse(date).getTime() - 1000 - dateFormat
					.parse(referenceDate).getTime() - 1000) / 3600 / 24 / 1000);
			time = time > 0 ? time : 0;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	public GoodEntity getGoodAt(int index) {
		return goods.get(index);
	}

	/**
	 * A null list becomes an empty one, so getCount and getView stay usable.
	 */
	public void setGoods(List<GoodEntity> goods) {
		if (goods == null)
			this.goods = new ArrayList<GoodEntity>();
		else
			this.goods = goods;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// goods is null here if the constructor received null.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return getGoodAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ItemClickCallback listener;

	// 图片加载参数
	private ImageOptions imageOptions;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_colletion_item, null);
			holder = new GoodViewHolder(this);
			x.view().inject(holder, convertView);
			if (collectMode) {
				holder.winningText.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
			} else {
				holder.winningText.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (GoodViewHolder) convertView.getTag();
		}
		GoodEntity good = getGoodAt(position);

		// Only the first entry of the comma-separated picture list is loaded.
		x.image().bind(holder.image, good.getPics().split(",")[0],
				imageOptions);
		// A new listener on each bind keeps the position current when a row is recycled for
		// another item.
		holder.actionButton.setOnClickListener(new ItemClickListener(this,position));

		List<yzh.cd.selberex.entity.Color> colors = good.getColors();
		// Recycled rows still hold the previous item's swatches; without clearing, they would
		// accumulate.
		holder.colorContainer.removeAllViews();
		addColorCircles(colors, holder.colorContainer);
		// substring(0, 10) keeps the leading date part and throws for a string shorter than 10
		// characters.
		if (collectMode)
			holder.time.setText(String.format(
					context.getResources().getString(R.string.collect_date),
					good.getCollectiontime().substring(0, 10)));
		else {
			holder.winningText.setText(good.getWinning());
			holder.time.setText(String.format(
					context.getResources().getString(R.string.winning_date),
					good.getFeedbacktime().substring(0, 10)));
		}
		holder.title.setText(good.getCommoditytitle());
		holder.price.setText(good.getPrice()
				+ context.getResources().getString(R.string.yuan));
		holder.dateRange.setText(String.format(context.getResources()
				.getString(R.string.date_range), good.getFeedstart().substring(
				0, 10)));
		// TextUtils.equals accepts null, so a null or unknown status falls to the off message. A
		// days value of 0, meaning less than a day left, shows the finish-today text.
		if (TextUtils.equals(good.getStatus(), "1")) {
			int days = daysUntil(good.getFeedend());
			if (days == 0)
				holder.status.setText(context.getResources().getString(
						R.string.finishToday));
			else
				holder.status.setText(String.format(context.getResources()
						.getString(R.string.message_days_left), days + ""));
		} else if (TextUtils.equals(good.getStatus(), "2"))
			holder.status.setText(context.getResources().getString(
					R.string.message_goods_established));
		else
			holder.status.setText(context.getResources().getString(
					R.string.message_goods_off));
		return convertView;
	}
}
