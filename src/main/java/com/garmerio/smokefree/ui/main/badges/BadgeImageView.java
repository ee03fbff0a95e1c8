/*
 * Draws a badge as a square image with text on top: a large number, an upper-cased title, and,
 * depending on the badge type, a date or currency line, plus a lock icon for premium-only badges.
 * Callers set content through setBadgeData, setBadgeDateText, setCurrencyText and setRequiredPro,
 * and sizes through setFontSize. recalculatePosition applies text sizes and centre alignment to
 * the four lazily created Paint objects, measures the strings and calls invalidate. onDraw then
 * places each string at a fixed fraction of the view height. Paint colors are fixed when each
 * Paint is created, so setBadgeData clears all four Paints to rebuild them for the new earned
 * state and type.
 */
package com.garmerio.smokefree.ui.main.badges;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;

public class BadgeImageView extends AppCompatImageView {

    /**
     * Each constructor loads the default dp text sizes, so recalculatePosition has sizes to apply
     * even if setFontSize is never called.
     */
    public BadgeImageView(Context context) {
        super(context);
        setDefaultTextSize();
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultTextSize();
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultTextSize();
    }

    //constants for calculate
    private static final float DEFAULT_TEXT_SIZE_DP_NUMBER = 18;
    private static final float DEFAULT_TEXT_SIZE_DP_TITLE = 7;
    private static final float DEFAULT_TEXT_SIZE_DP_DATE = 7;
    private static final float DEFAULT_TEXT_SIZE_DP_CURRENCY = 10;
    /**
     * Vertical placement fractions of the view height: the number baseline sits 3% below the
     * centre, the title at 73% and the date or currency line at 29%.
     */
    private static final float COEFFICIENT_STRIP_CENTER_NUMBER = 0.03f;
    private static final float COEFFICIENT_STRIP_CENTER_DATE = 0.29f;
    private static final float COEFFICIENT_STRIP_CENTER_CURRENCY = 0.29f;
    private static final float COEFFICIENT_STRIP_CENTER = 0.73f;

    //members
    private float mBadgeNumberTextSize;
    /**
     * Text sizes in pixels, set from dp values by setDefaultTextSize or setFontSize and applied to
     * the Paints in recalculatePosition.
     */
    private float mBadgeTitleTextSize;
    private float mBadgeDateTextSize;
    private float mCurrencyTextSize;
    private float mBadgeTextNumberWidth;
    private float mBadgeTextTitleWidth;
    private float mBadgeTextDateWidth;
    private float mCurrencyTextWidth;
    /**
     * Of the measured bounds, only the number height is read, by getBadgeNumberPositionY.
     */
    private float mBadgeTextNumberHeight;
    private float mBadgeTextTitleHeight;
    private float mBadgeTextDateHeight;
    private float mCurrencyTextHeight;

    /**
     * Created lazily by the static getBadgePaint methods and nulled by setBadgeData so that the
     * next getter rebuilds them with current colors.
     */
    public Paint mPaintNumber = null;
    public Paint mPaintTitle = null;
    public Paint mPaintDate = null;
    public Paint mPaintCurrency = null;

    private int mBadgeNumber = 0;
    /**
     * Set by setBadgeData when the number was shortened to thousands, so both drawing and
     * measuring append "K".
     */
    private boolean bUseKiloSufix = false;
    private String mBadgeTitle = "";
    private String mBadgeDate = "";
    private String mCurrencyText = "";
    /**
     * Type 1 draws mBadgeDate as a subtitle and type 5 draws mCurrencyText; other values draw
     * neither.
     */
    private int mBadgeType;
    private boolean mEarned = false;
    private boolean mRequiredPro = false;

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Forces height to equal the measured width, keeping the badge square; the lock rectangle
        // in onDraw uses only the height for both axes, so it relies on this.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        // Remeasures after sizing so the Paints have alignment and text size before the first
        // onDraw.
        recalculatePosition();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative number is not drawn, leaving only the title and subtitle.
        if(mBadgeNumber>0) {
            final Paint paintNumber = getBadgePaintNumber(this);
            if(bUseKiloSufix) {
                canvas.drawText(mBadgeNumber + "K", getBadgeNumberPositionX(), getBadgeNumberPositionY(), paintNumber);
            } else {
                canvas.drawText("" + mBadgeNumber, getBadgeNumberPositionX(), getBadgeNumberPositionY(), paintNumber);
            }
        }
        final Paint paintTitle = getBadgePaintTitle(this);
        canvas.drawText(mBadgeTitle, getBadgeTitlePositionX(), getBadgeTitlePositionY(), paintTitle);

        // type 1: subtitle is a date
        if (mBadgeType == 1) {
            final Paint paintDate = getBadgePaintDate(this);
            canvas.drawText(mBadgeDate, getBadgeDatePositionX(), getBadgeDatePositionY(), paintDate);
        }

        // type 5: subtitle is a currency amount
        if (mBadgeType == 5) {
            final Paint paintDate = getBadgePaintCurrency(this);
            canvas.drawText(mCurrencyText, getBadgeCurrencyPositionX(), getBadgeCurrencyPositionY(), paintDate);
        }

        // The lock shows only while the badge requires premium and SmokingUtils reports no premium
        // account, so it disappears once that check passes. The bitmap is decoded from resources
        // on every draw and scaled into a box spanning about 74% to 96% of the height across and
        // 57% to 79% down.
        if (mRequiredPro && !SmokingUtils.hasPremiumAccount(getContext())) {
            Bitmap locker = BitmapFactory.decodeResource(getResources(), R.drawable.pro_lock_badge);
            canvas.drawBitmap(locker, null, new Rect(Math.round(0.7446808f * this.getHeight()), Math.round(0.5744681f*this.getHeight()), Math.round(0.9574468f *getHeight()), Math.round(0.78723407f * getHeight())), null);
        }
    }

    /**
     * Numbers of 100000 or more are shown in thousands by integer division, dropping the
     * remainder: 123456 becomes 123 and is drawn as "123K", while 99999 stays as is. badgeTitle
     * must not be null because it is upper-cased. Date and currency text are not reset here, so
     * values set earlier carry over.
     */
    public void setBadgeData(final int badgeNumber, final String badgeTitle, final boolean earned, final int type){
        if(badgeNumber>=100000){
            mBadgeNumber = badgeNumber/1000;
            bUseKiloSufix = true;
        } else {
            mBadgeNumber = badgeNumber;
            bUseKiloSufix = false;
        }
        this.mBadgeTitle = badgeTitle.toUpperCase();
        this.mEarned = earned;
        this.mBadgeType = type;
        // by reset paint object we forcing to init it
        this.mPaintNumber = null;
        this.mPaintTitle = null;
        this.mPaintDate = null;
        this.mPaintCurrency = null;

        recalculatePosition();
    }

    /**
     * For each of the four Paints this sets centre alignment, takes text bounds and applies the
     * stored text size. The bounds come from the Paint's size at the moment of measuring, which is
     * set only on the following line. It ends with invalidate so the view redraws with the new
     * values.
     */
    private void recalculatePosition(){
        Paint paintNumber = getBadgePaintNumber(this);
        paintNumber.setTextAlign(Paint.Align.CENTER);
        final Rect textBoundsNumber = new Rect();
        String tempText = "" + mBadgeNumber;
        if(bUseKiloSufix){
            tempText += "K";
        }
        paintNumber.getTextBounds(tempText, 0, tempText.length(), textBoundsNumber);
        this.mBadgeTextNumberWidth = textBoundsNumber.width();
        paintNumber.setTextSize(mBadgeNumberTextSize);
        this.mBadgeTextNumberHeight = textBoundsNumber.height();

        Paint paintTitle = getBadgePaintTitle(this);
        paintTitle.setTextAlign(Paint.Align.CENTER);
        final Rect textBoundsTitle = new Rect();
        paintTitle.getTextBounds(mBadgeTitle, 0, mBadgeTitle.length(), textBoundsTitle);
        this.mBadgeTextTitleWidth = textBoundsTitle.width();
        paintTitle.setTextSize(mBadgeTitleTextSize);
        this.mBadgeTextTitleHeight = textBoundsTitle.height();

        Paint paintDate = getBadgePaintDate(this);
        paintDate.setTextAlign(Paint.Align.CENTER);
        final Rect textBoundsDate = new Rect();
        paintDate.getTextBounds(mBadgeDate, 0, mBadgeDate.length(), textBoundsDate);
        this.mBadgeTextDateWidth = textBoundsDate.width();
        paintDate.setTextSize(mBadgeDateTextSize);
        this.mBadgeTextDateHeight = textBoundsDate.height();

        Paint paintCurrency = getBadgePaintCurrency(this);
        paintCurrency.setTextAlign(Paint.Align.CENTER);
        final Rect textBoundsCurrency = new Rect();
        paintCurrency.getTextBounds(mCurrencyText, 0, mCurrencyText.length(), textBoundsCurrency);
        this.mCurrencyTextWidth = textBoundsCurrency.width();
        paintCurrency.setTextSize(mCurrencyTextSize);
        this.mCurrencyTextHeight = textBoundsCurrency.height();

        invalidate();
    }

    /**
     * Title, date and currency share the second size, converted through Utils.dpToPx. The existing
     * Paints are resized by recalculatePosition, so no reset is needed.
     */
    public void setFontSize(float badgeNumberTextSizeDp, float badgeTextSizeDp){
        mBadgeNumberTextSize = Utils.dpToPx(badgeNumberTextSizeDp);
        mBadgeTitleTextSize = Utils.dpToPx(badgeTextSizeDp);
        mBadgeDateTextSize = Utils.dpToPx(badgeTextSizeDp);
        mCurrencyTextSize = Utils.dpToPx(badgeTextSizeDp);
        recalculatePosition();
    }

    /**
     * All text is centred horizontally because recalculatePosition sets Paint.Align.CENTER, so the
     * x coordinate is the middle of the view.
     */
    private float getBadgeNumberPositionX() {
        final float centerX = this.getWidth() / 2.0f;
        return centerX;
    }

    /**
     * Returns the text baseline: the vertical centre, plus a quarter of the measured text height,
     * plus 3% of the height. For example, a height of 200 and a text height of 40 gives 100 + 10 +
     * 6 = 116.
     */
    private float getBadgeNumberPositionY() {
        return this.getHeight() / 2.0f + mBadgeTextNumberHeight/4f + COEFFICIENT_STRIP_CENTER_NUMBER * this.getHeight();
    }

    private float getBadgeTitlePositionX() {
        final float centerX = this.getWidth() / 2.0f;
        return centerX;
    }

    /**
     * Fixed at 73% of the height, so a 200-pixel view draws the title baseline at 146.
     */
    private float getBadgeTitlePositionY() {
        return COEFFICIENT_STRIP_CENTER * this.getHeight();
    }

    private float getBadgeDatePositionX() {
        final float centerX = this.getWidth() / 2.0f;
        return centerX;
    }

    /**
     * The date and currency share the same 29% baseline because only one of them is drawn for a
     * given type.
     */
    private float getBadgeDatePositionY() {
        return COEFFICIENT_STRIP_CENTER_DATE * this.getHeight();
    }

    private float getBadgeCurrencyPositionX() {
        final float centerX = this.getWidth() / 2.0f;
        return centerX;
    }

    private float getBadgeCurrencyPositionY() {
        return COEFFICIENT_STRIP_CENTER_CURRENCY * this.getHeight();
    }

    /**
     * Static helper that takes the view explicitly and fills its field on first use. For type 1 it
     * also writes a debug log line on every call, and it uses a fixed color whatever the earned
     * state. Other types use white when earned and a fixed alternate color otherwise.
     */
    private static Paint getBadgePaintNumber(final BadgeImageView badgeImageView ){
        if(badgeImageView.getBadgeType() == 1){
            Log.d("TAG", "getBadgePaintNumber: " + badgeImageView.mPaintNumber);
        }
        if (badgeImageView.mPaintNumber == null) {
            badgeImageView.mPaintNumber = new Paint(Paint.ANTI_ALIAS_FLAG);
            final int color =  badgeImageView.isEarned() ?
                    Color.WHITE :
                    Color.parseColor("#ffbfbfbf");
            final int colorDate = badgeImageView.getBadgeType() == 1 ?
                    Color.parseColor("#ff61ac28") :
                    color;
            final int colorAll = colorDate;

            badgeImageView.mPaintNumber.setColor(colorAll);
            final Typeface tf = Typeface.create(Typeface.DEFAULT,Typeface.BOLD);
            badgeImageView.mPaintNumber.setTypeface(tf);
        }
        return badgeImageView.mPaintNumber;
    }

    /**
     * Like the number Paint without the type-1 override: white when earned, otherwise the fixed
     * alternate color, bold default typeface.
     */
    private static Paint getBadgePaintDate(final BadgeImageView badgeImageView){
        if (badgeImageView.mPaintDate == null) {
            badgeImageView.mPaintDate = new Paint(Paint.ANTI_ALIAS_FLAG);
            final int color =  badgeImageView.isEarned() ? Color.WHITE :
                    Color.parseColor("#ffbfbfbf");
            badgeImageView.mPaintDate.setColor(color);
            final Typeface tf = Typeface.create(Typeface.DEFAULT,Typeface.BOLD);
            badgeImageView.mPaintDate.setTypeface(tf);
        }
        return badgeImageView.mPaintDate;
    }

    private static Paint getBadgePaintCurrency(final BadgeImageView badgeImageView){
        if (badgeImageView.mPaintCurrency == null) {
            badgeImageView.mPaintCurrency = new Paint(Paint.ANTI_ALIAS_FLAG);
            final int color =  badgeImageView.isEarned() ? Color.WHITE :
                    Color.parseColor("#ffbfbfbf");
            badgeImageView.mPaintCurrency.setColor(color);
            final Typeface tf = Typeface.create(Typeface.DEFAULT,Typeface.BOLD);
            badgeImageView.mPaintCurrency.setTypeface(tf);
        }
        return badgeImageView.mPaintCurrency;
    }

    private static Paint getBadgePaintTitle(final BadgeImageView badgeImageView ){
        if(badgeImageView.mPaintTitle==null){
            badgeImageView.mPaintTitle = new Paint(Paint.ANTI_ALIAS_FLAG);
            final int color =  badgeImageView.isEarned() ? Color.WHITE :
                    Color.parseColor("#ffbfbfbf");
            badgeImageView.mPaintTitle.setColor(color);
            final Typeface tf = Typeface.create(Typeface.DEFAULT,Typeface.BOLD);
            badgeImageView.mPaintTitle.setTypeface(tf);
        }
        return badgeImageView.mPaintTitle;
    }

    /**
     * Only assigns sizes; the Paints pick them up the next time recalculatePosition runs.
     */
    private void setDefaultTextSize() {
        mBadgeNumberTextSize = Utils.dpToPx(DEFAULT_TEXT_SIZE_DP_NUMBER);
        mBadgeTitleTextSize = Utils.dpToPx(DEFAULT_TEXT_SIZE_DP_TITLE);
        mBadgeDateTextSize = Utils.dpToPx(DEFAULT_TEXT_SIZE_DP_DATE);
        mCurrencyTextSize = Utils.dpToPx(DEFAULT_TEXT_SIZE_DP_CURRENCY);
    }

    public boolean isEarned() {
        return mEarned;
    }

    public int getBadgeType(){
        return mBadgeType;
    }

    /**
     * Neither setter measures or invalidates. The new text is drawn on the next redraw but is
     * measured only by a later recalculatePosition, such as the one setBadgeData runs.
     */
    public void setBadgeDateText(final String badgeDate){
        this.mBadgeDate = badgeDate;
    }

    public void setCurrencyText(final String currencyText){
        this.mCurrencyText = currencyText;
    }

    public boolean isRequiredPro() {
        return mRequiredPro;
    }

    /**
     * Does not invalidate, so the lock appears or disappears on the next redraw.
     */
    public void setRequiredPro(final boolean bNeedPro) {
        mRequiredPro = bNeedPro;
    }
}
