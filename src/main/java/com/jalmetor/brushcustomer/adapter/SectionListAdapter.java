/*
 * Lists cities grouped by group name, showing the letter on each group's first row, a divider on
 * rows with an empty group name, and a check mark on the chosen city. Section lookups compare
 * first characters of group names. Touches go through PressTouchListener, which sets
 * selectedPosition and redraws, and a set selection overrides the stored-city check mark.
 */
package com.jalmetor.brushcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalmetor.brushcustomer.R;
import com.jalmetor.brushcustomer.util.AppPreferences;
import com.jalmetor.brushcustomer.util.CityEntry;

import java.util.List;

public class SectionListAdapter extends BaseAdapter implements
		SectionIndexer 
{
	/**
	 * Replaces the list and redraws at once; the list is held by reference, not copied.
	 */
	public void setCities(List<CityEntry> cities)
	{
		this.cities = cities;
		notifyDataSetChanged();
	}

	private List<CityEntry> cities = null;
	private Context context;

	public SectionListAdapter(Context context, List<CityEntry> cities) {
		this.context = context;
		this.cities = cities;
	}
	
	public int getCount() {
		return cities.size();
	}

	public Object getItem(int position) {
		return cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	// Selects which stored city is shown as checked
	private boolean useLocal = false;
	
	/**
	 * Scans from the top and returns the index of the first city whose upper-cased group name
	 * starts with the given character, or -1 if none does; an empty group name counts as character
	 * 0.
	 */
	public int getPositionForSection(int seciton) {  
        for (int i = 0; i < getCount(); i++) {  
            String sortStr = cities.get(i).getGroupName()
            		.toUpperCase();
            char firstChar = sortStr.length() > 0 ? sortStr.charAt(0) : 0;  
            if (firstChar == seciton) {  
                return i;  
            }  
        }  
          
        return -1;  
    }  
  
    @Override  
    public int getSectionForPosition(int position) {  
        // Returns the group name's first character without upper-casing it, and throws on an empty
        // group name, so callers must check for empty first.
        return cities.get(position).getGroupName().charAt(0);  
    }  
  
    @Override  
    public Object[] getSections() {  
        return null;  
    }
	
	/**
	 * -1 means no row is pressed or selected; PressTouchListener writes this field directly.
	 */
	int selectedPosition = -1;
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CityEntry mContent = cities.get(position);
		SectionHolder holder;
		if (convertView == null) {
			holder = new SectionHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_section, null);
			holder.nameView = (TextView ) convertView
					.findViewById(R.id.name);
			holder.letterView = (TextView) convertView
					.findViewById(R.id.catalog);
			
			holder.dividerView = (TextView ) convertView
					.findViewById(R.id.divider);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.check);
			
			holder.itemLayout = (RelativeLayout ) convertView
					.findViewById(R.id.layout);
			convertView.setTag(holder);

		} else {
			holder = (SectionHolder) convertView.getTag();
		}
		
		// The empty-name test runs first, so getSectionForPosition is never called on an empty
		// group name. A row shows its letter only when it is the first of its group; with groups
		// A, A, B the letter appears at positions 0 and 2.
		if (!cities.get(position).getGroupName().equals("")
				&& position == getPositionForSection(getSectionForPosition(position))) 
		{
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(mContent.getGroupName());
		} 
		else
		{
			holder.letterView.setVisibility(View.GONE);
		}
		
		if (cities.get(position).getCityName().equals(
				useLocal ? AppPreferences.getSelectedCity(context) : AppPreferences.getSelectedCityNotHome(context)))
		{
			holder.checkView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.checkView.setVisibility(View.INVISIBLE);
		}
		
		if (cities.get(position).getGroupName().equals(""))
			holder.dividerView.setVisibility(View.VISIBLE);
		else
			holder.dividerView.setVisibility(View.INVISIBLE);
		
		holder.itemLayout.setOnTouchListener(new PressTouchListener(this, position));
		
		// While a selection is set, only the selected row shows the check mark, whatever city is
		// stored.
		if (selectedPosition != -1)
		{
			if (position == selectedPosition)
			{
				holder.checkView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.checkView.setVisibility(View.INVISIBLE);
			}
		}
		
		String name = mContent.getCityName();
		// Drop the trailing marker character from the name
		String last = String.valueOf(name.charAt(name.length() - 1));
		if (last.equals(""))
		{
			name = name.substring(0, name.length() - 1);
		}
		holder.nameView.setText(name);
		
		return convertView;
	}

}
