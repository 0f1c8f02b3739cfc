/*
 * Feeds a Gallery with one selector icon per mission type found in MissionUtil's mission counts,
 * drawing the selected item large and the rest small. The icons are built once in the constructor;
 * setSelectedPosition only changes which position is enlarged and triggers a redraw.
 */
package com.valravo.popclient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.MissionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class GalleryAdapter extends BaseAdapter {
	
	private Resources resources = MyApp.getResources2();
	private ArrayList<Drawable> drawables = new ArrayList<Drawable>();
	private int selectedPosition = 0;
	private Context context;
	/**
	 * Both sizes come from integer resources and are used as square width and height for each
	 * item's layout params.
	 */
	private int largeSize;
	private int smallSize;
			
	public GalleryAdapter(Context context) {
		this.context = context;
		this.largeSize = MyApp.getResources2().getInteger(R.integer.max_gallery_img_size);
		this.smallSize = MyApp.getResources2().getInteger(R.integer.medium_gallery_img_size);
		drawables.clear();
		// Only the map's keys are used and its values are ignored; icon order follows the map's
		// iteration order, so a gallery position is not the mission key.
		Iterator it = MissionUtil.getMissionCounts().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys must be Integer, and keys outside 0 to 7 add no icon, so getCount equals the
			// number of matching keys; for example keys 0, 3 and 9 yield two icons.
			switch ((Integer) entry.getKey()) {
			case 7:
				drawables.add(resources.getDrawable(R.drawable.wg_selector));
				break;
			case 5:
				drawables.add(resources.getDrawable(R.drawable.cpss_selector));
				break;
			case 6:
				drawables.add(resources.getDrawable(R.drawable.thumb_selector));
				break;
			case 3:
				drawables.add(resources.getDrawable(R.drawable.grda_selector));
				break;
			case 4:
				drawables.add(resources.getDrawable(R.drawable.lpsc_selector));
				break;
			case 2:
				drawables.add(resources.getDrawable(R.drawable.cfbd_selector));
				break;
			case 1:
				drawables.add(resources.getDrawable(R.drawable.ghbj_selector));
				break;
			case 0:
				drawables.add(resources.getDrawable(R.drawable.hqcx_selector));
				break;
			}
		}
	}
	
	public void setSelectedPosition(int position) {
		// Redraws only when the selection actually changes.
		if (this.selectedPosition != position) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return drawables.size();
	}
	
	@Override
	public Object getItem(int position) {
		return drawables.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Becomes false after the first time position 1 is drawn as the selected item.
	 */
	boolean firstLoad = true;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image;
		if (convertView != null) {
			image= (ImageView) convertView;
		} else {
			image = new ImageView(context);  
		}
		image.setLayoutParams(new Gallery.LayoutParams(largeSize, largeSize));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (selectedPosition == position) {
			image.setLayoutParams(new Gallery.LayoutParams(largeSize, largeSize));
			// On that first draw, a selected position 1 shows the cpss selector resource directly
			// instead of the list's drawable at index 1.
			if (firstLoad && position == 1) {
				image.setImageResource(R.drawable.cpss_selector);
				firstLoad = false;
			} else {
				image.setImageDrawable(drawables.get(position));
			}
		} else {
			image.setLayoutParams(new Gallery.LayoutParams(smallSize, smallSize));
			image.setImageDrawable(drawables.get(position));
		}
		return image;
	}

}
