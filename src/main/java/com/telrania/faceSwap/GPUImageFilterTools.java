package com.telrania.faceSwap;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Builds the effects' filters. Each ACV_ type is a tone curve read from the asset named after it:
 * ACV_AIMEI reads assets/aimei.acv.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        ACV_AIMEI, ACV_DANHUANG, ACV_DANLAN, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU, ACV_JIAOPIAN,
        ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI, ACV_WENNUAN,
        ACV_CURVES01, ACV_CURVES02, ACV_CURVES03, ACV_AQUA, ACV_ARROW, ACV_GREEN, ACV_MIXED,
        ACV_YELLOW, ACV_ZEEBRA
    }

    /**
     * A missing or unreadable curve file gives a pass-through filter.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        String asset = type.name().substring("ACV_".length()).toLowerCase(Locale.ROOT) + ".acv";
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        try {
            filter.setFromCurveFileInputStream(context.getAssets().open(asset));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static class FilterAdjuster {
    }
}
