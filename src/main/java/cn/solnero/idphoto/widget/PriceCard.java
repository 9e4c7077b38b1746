/*
 * A selectable price card whose `type`, `month` and `checked` values come from XML attributes. The
 * constructor reads them, picks one of two layouts by `type` and inflates it into the card.
 * `onFinishInflate` then looks up the child views, fills their text by `month` and `type`, and
 * applies the checked styling. `setChecked` works on the child view fields, so it can only run
 * after `onFinishInflate`. Months 3 and 12 have their own resources, and any other month falls
 * back to the month-1 resources.
 */
package cn.solnero.idphoto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.solnero.idphoto.R;

public class PriceCard extends ConstraintLayout {

    private int type;
    private int month;
    private boolean checked;

    private TextView monthText;
    private TextView priceText1;
    private TextView printText;
    private TextView priceText2;
    private ImageView youhuiIcon;

    public PriceCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PriceCard);
        // Indices are positions in the `R.styleable.PriceCard` array. With no attributes set, the
        // defaults are type 0, month 1 and unchecked.
        type = array.getInteger(2, 0);
        month = array.getInteger(1, 1);
        checked = array.getBoolean(0, false);
        array.recycle();

        // Only type 1 gets `price_card_layout1`; every other type, including the default 0, gets
        // `price_card_layout0`. Passing `this` as root attaches the inflated children directly to
        // the card.
        LayoutInflater.from(context).inflate(1 == type ? R.layout.price_card_layout1 : R.layout.price_card_layout0, this);

        // The bottom padding follows the same type split: `dp_7` for type 1, `dp_11` otherwise.
        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(1 == type ? R.dimen.dp_7 : R.dimen.dp_11));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        monthText =  findViewById(R.id.month);
        // `getMonthId` returns a string resource id, so this uses the resource overload of
        // `setText`.
        monthText.setText(getMonthId());
        priceText1 = findViewById(R.id.price1);
        priceText1.setText(getPrice1InfoString());
        printText = findViewById(R.id.print);
        priceText2 = findViewById(R.id.price2);
        priceText2.setText(getPrice2InfoId());
        youhuiIcon = findViewById(R.id.icon_youhui);
        // `youhuiIcon` is shown only when month is 12.
        youhuiIcon.setVisibility(12 == month ? VISIBLE : GONE);

        // Reapplies the state read in the constructor now that the child views exist.
        setChecked(checked);
    }

    public void setChecked(boolean checked){
        this.checked = checked;

        // Colours are looked up again on every call rather than cached.
        int FF = getContext().getResources().getColor(R.color.color_FF);
        int _00 = getContext().getResources().getColor(R.color.color_00);
        int BF = getContext().getResources().getColor(R.color.color_BF);
        int _59 = getContext().getResources().getColor(R.color.color_59);

        if (checked){
            monthText.setTextColor(FF);
            monthText.setAlpha(0.6f);
            priceText1.setTextColor(FF);
            printText.setTextColor(FF);
            priceText2.setTextColor(FF);
            priceText2.setAlpha(1f);
        }else {
            monthText.setTextColor(BF);
            monthText.setAlpha(1f);
            priceText1.setTextColor(_00);
            printText.setTextColor(_00);
            priceText2.setTextColor(_59);
            priceText2.setAlpha(0.8f);
        }

        // The background swaps with the state, so both text colours and background must be updated
        // together.
        setBackgroundResource(checked ? R.drawable.bg_sku_xz : R.drawable.bg_sku_wxz);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Maps month 3 to 58 and month 12 to 88; every other month, including the default 1, gives 35.
     */
    private int getPrice(){
        switch (month){
            case 3: return 58;
            case 12: return 88;
            default: return 35;
        }
    }

    private int getMonthId(){
        switch (month){
            case 3: return R.string.string_period_month3;
            case 12: return R.string.string_period_month12;
            default: return R.string.string_period_month1;
        }
    }

    /**
     * Picks a per-month string, with a variant for type 1, then sizes it in three spans. Character
     * 0 gets `sp_10`, characters 1–2 get `sp_20` (`sp_15` for type 1), and the rest get `sp_15`
     * (`sp_13` for type 1). The string needs at least 3 characters, or `setSpan` throws
     * `IndexOutOfBoundsException`.
     */
    private SpannableString getPrice1InfoString(){
        int resId;
        switch (month){
            case 3:
                resId = 1 == type ? R.string.string_period_price1_3_1 : R.string.string_period_price1_3;
                break;
            case 12:
                resId = 1 == type ? R.string.string_period_price1_12_1 : R.string.string_period_price1_12;
                break;
            default:
                resId = 1 == type ? R.string.string_period_price1_1_1 : R.string.string_period_price1_1;
                break;
        }
        SpannableString string = new SpannableString(getContext().getString(resId));
        string.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp_10)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example for type 0 with a 6-character string: 0 is at `sp_10`, 1–2 at `sp_20`, 3–5 at
        // `sp_15`.
        string.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(1 == type ? R.dimen.sp_15 : R.dimen.sp_20)), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(1 == type ? R.dimen.sp_13 : R.dimen.sp_15)), 3, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }

    /**
     * Unlike the first price text, this choice depends only on month, not on type.
     */
    private int getPrice2InfoId(){
        switch (month){
            case 3: return R.string.string_period_price2_3;
            case 12: return R.string.string_period_price2_12;
            default: return R.string.string_period_price2_1;
        }
    }


}
