/*
 * Keeps the shift palette in its own table and hands it out as plain colour ints.
 */
package cn.lannemex.daoban.bean;

import com.common.tang.config.MyConstant;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour a shift type can take.
 */
public class ColorBean extends LitePalSupport {
    private int color;

    public ColorBean() {
    }

    public ColorBean(int color) {
        this.color = color;
    }

    /**
     * The shift colours: the palette, stored the first time.
     */
    public static List<Integer> defaultColor() {
        List<ColorBean> beans = LitePal.findAll(ColorBean.class);
        // On the first call the table is empty, so each MyConstant colour is saved and added to
        // the same list. Later calls read the stored rows in the order findAll returns them, and
        // the dialogs use that order as selection positions.
        if (beans.isEmpty()) {
            for (int color : MyConstant.colors) {
                ColorBean bean = new ColorBean(color);
                bean.save();
                beans.add(bean);
            }
        }
        List<Integer> colors = new ArrayList<>();
        for (ColorBean bean : beans) {
            colors.add(bean.color);
        }
        return colors;
    }
}
