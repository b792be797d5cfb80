/*
 * Compound card view that inflates a layout holding one image and one text into itself. When built
 * from XML, it fills them from the card_title and card_icon styled attributes.
 */
package com.lorvono.boost.security2018.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.boost.security2018.R;

public class HomeItem extends RelativeLayout {

    private ImageView icon;
    private TextView title;

    private Context context;

    public HomeItem(Context context) {
        super(context);
        initViews(context);
    }

    public HomeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        this.context = context;
        // initViews must run before this point so that title and icon are set when the attributes
        // are applied. The typed array is recycled once both values are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeItem);
        title.setText(array.getString(R.styleable.HomeItem_card_title));
        icon.setImageDrawable(array.getDrawable(R.styleable.HomeItem_card_icon));
        array.recycle();
    }

    private void initViews(Context context) {
        // With this view passed as the root, the layout's views are attached directly under this
        // RelativeLayout, so the lookups below find the new children.
        View rootView = View.inflate(context, R.layout.item_card_view, this);
        icon = (ImageView) rootView.findViewById(R.id.card_image);
        title =  (TextView) rootView.findViewById(R.id.card_name);
    }
}
