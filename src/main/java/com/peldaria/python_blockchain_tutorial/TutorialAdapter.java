/*
 * Feeds the tutorial title array to a list, one row per string. Inflated rows are reused through a
 * tag holder, so a recycled row skips inflation and the view lookup.
 */
package com.peldaria.python_blockchain_tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class TutorialAdapter extends BaseAdapter {
    private  Context ctx;
    private String [] tutoriallist;
    /**
     * Holds only the holder of the row being bound; getView overwrites it on every call.
     */
    private WidgetContainer container;
    public TutorialAdapter( Context ctx , String [] tutoriallist )
    {
        this.ctx=ctx;
        this.tutoriallist=tutoriallist;
    }
    @Override
    public int getCount() {
        return tutoriallist.length;
    }

    @Override
    public Object getItem(int position) {
        return tutoriallist[position];
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, and Tutorial_List passes that index on as the detail
        // page number.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {

        if(view==null)
        {
            LayoutInflater inflater=LayoutInflater.from(ctx);
            // With no parent given, the layout params declared on the row XML's root are not
            // applied.
            view=inflater.inflate(R.layout.tutorial_design,null);
            container=new WidgetContainer();
            container.lblstorytitle= view.findViewById(R.id.lbltitle);
            view.setTag(container);
        }else
        {
            container=(WidgetContainer) view.getTag();
        }
        container.lblstorytitle.setText(tutoriallist[position]);
        return view;
    }
    class WidgetContainer
    {
        public TextView lblstorytitle;
    }
}
