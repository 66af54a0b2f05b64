/*
 * Binds a list of StoreItem objects to favorite_item rows, one row per item. getView reuses
 * recycled rows through a BrushItemHolder kept in the view tag. It loads the thumbnail through the
 * shared ImageLoader, fills each text field or blanks it when the value is null, and sets five
 * star images from a numeric rating. The divider is visible only on the last row. getItem returns
 * null and getItemId returns 0 for every position, so rows map to data only by their position in
 * items.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.model.StoreItem;
import com.jalmetor.brushcustomer.view.ImageSizeAware;

import java.util.ArrayList;

public class BrushItemAdapter extends BaseAdapter{
    //the context where you use the adapter
    private Context context;
    //the data source
    private ArrayList<StoreItem> items;
    private LayoutInflater inflater;
    /**
     * Shared field overwritten on every getView call; it only holds the holder of the row being
     * bound at that moment.
     */
    BrushItemHolder holder;
    //the default display options for imageLoader
    protected DisplayImageOptions  displayOptions ;
    //the imageLoader
    protected ImageLoader imageLoader ;
    
    
    public BrushItemAdapter(Context context,ArrayList<StoreItem> items){
    	this.context=context;
    	inflater=LayoutInflater.from(this.context); 
    	this.items=items;
    	imageLoader = ImageLoader.getInstance();
    	// The loading, empty-URL and failure states all show the same icon, and loaded images are
    	// cached both in memory and on disk.
    	displayOptions =new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon)
        .showImageForEmptyUri(R.drawable.icon)
        .showImageOnFail(R.drawable.icon)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .build();
    }
 
	@Override
	public int getCount() {
		// items must be non-null; the field keeps the caller's list reference, so later changes to
		// that list show after notifyDataSetChanged.
		return items.size();
	}
 
	@Override
	public Object getItem(int position) {
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return 0;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent, so the row root's layout params are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.favorite_item, null);
			holder = new BrushItemHolder(this);
				
			holder.thumbView = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);				
			holder.starView1 = (ImageView) convertView.findViewById(R.id.ivStar1);
			holder.starView2 = (ImageView) convertView.findViewById(R.id.ivStar2);
			holder.starView3 = (ImageView) convertView.findViewById(R.id.ivStar3);
			holder.starView4 = (ImageView) convertView.findViewById(R.id.ivStar4);
			holder.starView5 = (ImageView) convertView.findViewById(R.id.ivStar5);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tvDistance);				
			holder.salesView = (TextView) convertView.findViewById(R.id.tvSales);
			holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);				
			holder.countView = (TextView) convertView.findViewById(R.id.tvCount);
			holder.dividerView = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in the tag, so the findViewById lookups
			// above run only once per inflated row.
			holder = (BrushItemHolder) convertView.getTag();
		}
		
		// Rows are recycled, so both branches set the visibility; otherwise a reused last-row view
		// would keep its divider in the middle of the list.
		if(position==items.size()-1){
			holder.dividerView.setVisibility(View.VISIBLE);
		}else{
			holder.dividerView.setVisibility(View.GONE);
		}
		
		// A non-empty URL is loaded through ImageSizeAware with 70 and 70; a null or empty URL
		// shows the local pic0 drawable instead.
		if(items.get(position).getImageUrl()!=null && items.get(position).getImageUrl().length()>0){
			ImageSizeAware imageAware = new ImageSizeAware(holder.thumbView, 70, 70);
			imageLoader.displayImage(items.get(position).getImageUrl(), imageAware, displayOptions);
		}else{
			holder.thumbView.setImageResource(R.drawable.pic0);
		}
        
        if(items.get(position).getTitle()!=null){
    		holder.titleView.setText(items.get(position).getTitle());
        }else{
        	holder.titleView.setText("");
        }
        if(items.get(position).getDistance()!=null){
    		// Distance gets an m suffix, e.g. 350 is shown as "350m".
    		holder.distanceView.setText(items.get(position).getDistance()+"m");
        }else{
        	holder.distanceView.setText("");
        }
        if(items.get(position).getSales()!=null){
        	holder.salesView.setText(items.get(position).getSales()+"");
        }else{
        	holder.salesView.setText("");
        }
        if(items.get(position).getPrice()!=null){
        	// Price gets the 元/次 suffix and is drawn with the strike-through flag.
        	holder.priceView.setText(items.get(position).getPrice()+"元/次");
        	holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        }else{
        	holder.priceView.setText("");
        }
        if(items.get(position).getCount()!=null){
        	holder.countView.setText(items.get(position).getCount() +"");
        }else{
        	holder.countView.setText("");
        }
        
        	// All five stars are reset to star_img1 first, so a recycled row never keeps the stars
        	// of the item it showed before.
        	holder.starView1.setImageResource(R.drawable.star_img1);
        	holder.starView2.setImageResource(R.drawable.star_img1);
        	holder.starView3.setImageResource(R.drawable.star_img1);
        	holder.starView4.setImageResource(R.drawable.star_img1);
        	holder.starView5.setImageResource(R.drawable.star_img1);
        // The rating is read as an integer with two steps per star: an odd step gives a star
        // star_img2 and the next even step star_img3. E.g. rating 7 gives stars 1 to 3 star_img3,
        // star 4 star_img2 and star 5 star_img1; 10 or more fills all five, zero or less fills
        // none.
        if(items.get(position).getRating()!=null){
        	
        	try{
        	// Any exception from converting the rating is caught and ignored below; this first
        	// check converts it before any star is set, so such a row keeps all five stars at
        	// star_img1.
        	if(Integer.valueOf(items.get(position).getRating())>=1){
        		holder.starView1.setImageResource(R.drawable.star_img2);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=2){
        		holder.starView1.setImageResource(R.drawable.star_img3);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=3){
        		holder.starView2.setImageResource(R.drawable.star_img2);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=4){
        		holder.starView2.setImageResource(R.drawable.star_img3);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=5){
        		holder.starView3.setImageResource(R.drawable.star_img2);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=6){
        		holder.starView3.setImageResource(R.drawable.star_img3);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=7){
        		holder.starView4.setImageResource(R.drawable.star_img2);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=8){
        		holder.starView4.setImageResource(R.drawable.star_img3);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=9){
        		holder.starView5.setImageResource(R.drawable.star_img2);
        	}
        	if(Integer.valueOf(items.get(position).getRating())>=10){
        		holder.starView5.setImageResource(R.drawable.star_img3);
        	}
        	}catch(Exception e){}
        }

		return convertView;
	}
}
