/*
 * PagerAdapter that shows one zoomable page per image URL. Each page inflates
 * view_scale_image_view and gives its MatrixImageView the ScaleViewPager as moving listener, along
 * with the pager's single-tap listener. It then starts an asynchronous xUtils load whose callback
 * fills in the image later. The page view serves as the item key and carries its URL as its tag.
 */
package app.selberex.views;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.xutils.image.ImageOptions;

import marketplace.selberex.R;

/**
 * Image pager adapter
 */
public class ImagePagerAdapter extends PagerAdapter
{
    private List<String> urls;
    ImageOptions options;
    final ScaleViewPager pager;

    public ImagePagerAdapter(ScaleViewPager scaleViewPager, List imageUrls)
    {
        pager = scaleViewPager;
        urls = imageUrls;
        // Images are cropped and use the MATRIX scale type, so they can be transformed through the
        // image matrix.
        options = new ImageOptions.Builder().setCrop(true).setImageScaleType(ImageView.ScaleType.MATRIX).build();
    }

    @Override
    public int getCount()
    {
        return urls.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-create every live page
        // instead of keeping it.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        View view = View.inflate(pager.getContext(), R.layout.view_scale_image_view, null);
        container.addView(view);
        assert view != null;
        MatrixImageView imageView = (MatrixImageView)view.findViewById(R.id.image);
        imageView.setOnMovingListener(pager);
        imageView.setOnSingleTapListener(pager.singleTapListener);
        String imageUrl = urls.get(position);
        org.xutils.x.image().loadDrawable(imageUrl, options, new ImageLoadCallback(this, imageView));
        view.setTag(imageUrl);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        if (view == object)
            return true;
        return false;
    }
}
