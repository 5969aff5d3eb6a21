/*
 * Draws a bottom-bar tab as an icon above a title, switching between a default and a selected
 * drawable and text color. setChecked applies the look and records the state; the drawable setters
 * use that state to decide whether to redraw now. initialize loads both drawables and the title
 * but shows no icon until setChecked or a drawable setter runs. Message badges are not supported.
 */
package uni.UNI2A0D0ED.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import uni.UNI2A0D0ED.R;

public class CustomHomeTabItem extends BaseTabItem {

    private Drawable defaultDrawable;
    private Drawable selectedDrawable;

    private boolean checked;
    private ImageView iconView;
    private TextView titleView;
    /**
     * Opaque ARGB title color for the unchecked state; setTextDefaultColor replaces it.
     */
    private int textDefaultColor= 0xff666666;
    /**
     * Opaque ARGB title color for the checked state; setTextCheckedColor replaces it.
     */
    private int textCheckedColor = 0xffbc1912;

    public CustomHomeTabItem(@NonNull Context context) {
        this(context, null);
    }

    public CustomHomeTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHomeTabItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the tab layout and attaches it straight to this item, so the lookups below find
        // its icon and title.
        LayoutInflater.from(context).inflate(R.layout.view_cust_home_tab, this, true);
        iconView=findViewById(R.id.tabImg);
        titleView=findViewById(R.id.tabTv);
    }

    /**
     * 填充控件
     */
    public void initialize(@DrawableRes int defaultResId,@DrawableRes int selectedResId,String title){
        // Stores drawables only; the icon stays empty until setChecked chooses one.
        defaultDrawable= ContextCompat.getDrawable(getContext(),defaultResId);
        selectedDrawable=ContextCompat.getDrawable(getContext(),selectedResId);
        titleView.setText(title);

    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return CustomHomeTabItem.class.getSimpleName();
    }

    @Override
    public String getTitle() {
        // Title is read back from the text view, so setTitle and initialize both affect it.
        return titleView.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        // Checked gives the selected icon, the checked color and bold text; unchecked gives the
        // default icon, color and normal weight.
        if (checked){
            iconView.setImageDrawable(selectedDrawable);
            titleView.setTextColor(textCheckedColor);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            iconView.setImageDrawable(defaultDrawable);
            titleView.setTextColor(textDefaultColor);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Kept so later drawable changes know which icon is on screen.
        this.checked=checked;
    }

    /**
     * Empty, like setMessageNumber, so badge calls have no effect.
     */
    @Override
    public void setHasMessage(boolean hasMessage) {

    }

    @Override
    public void setMessageNumber(int number) {

    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        this.defaultDrawable=drawable;
        // Only redraws if the unchecked icon is the one showing; otherwise the new drawable waits
        // for setChecked(false).
        if (!this.checked){
            iconView.setImageDrawable(defaultDrawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        this.selectedDrawable=drawable;
        // Redraws only while checked, mirroring setDefaultDrawable.
        if (this.checked){
            iconView.setImageDrawable(selectedDrawable);
        }
    }

    @Override
    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Takes effect at the next setChecked call, not on the current text.
     */
    public void setTextDefaultColor(@ColorInt int color){
        this.textDefaultColor=color;
    }

    public void setTextCheckedColor(@ColorInt int color){
        this.textCheckedColor=color;
    }
}
