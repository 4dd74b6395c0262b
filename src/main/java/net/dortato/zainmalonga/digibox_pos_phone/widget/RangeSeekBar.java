package net.dortato.zainmalonga.digibox_pos_phone.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

/**
 * Cette classe est utilisée pour changer certaines propriétés de la
 * CrystalRangeSeekbar originale, notamment la taille du pouce et la taille de la barre.
 */


public class RangeSeekBar extends CrystalRangeSeekbar {

    /**
     * Both thumb width and height use this value, which keeps the thumb square. Changing it
     * resizes both.
     */
    private final int THUMB_SIZE = 40;

    /**
     * Constructeur simple
     */
    public RangeSeekBar(Context context) {
        super(context);
    }

    /**
     * Constructeur standard
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructeur standard
     */
    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * These overrides replace the sizes CrystalRangeSeekbar would otherwise use when drawing the
     * bar and thumbs.
     */
    @Override
    protected float getBarHeight() {
        return 8;
    }

    @Override
    protected float getThumbWidth() {
        return THUMB_SIZE;
    }

    @Override
    protected float getThumbHeight() {
        return THUMB_SIZE;
    }
}
