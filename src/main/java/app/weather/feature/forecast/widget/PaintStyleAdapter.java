/*
 * Makes a PaintStyleOwner usable wherever a StylePaint.Styler is expected: apply forwards each
 * paint, together with the stored owner, to the static PaintStyleOwner.applyStyle. The class keeps
 * no paint state of its own.
 */
package app.weather.feature.forecast.widget;

import app.weather.support.StylePaint;

import android.graphics.Paint;

/**
 *  把画笔样式的设置委托给 owner
 */
public final class PaintStyleAdapter implements StylePaint.Styler {

    /**
     * Set once by the constructor without a check, so a null owner is stored and later passed to
     * applyStyle as is.
     */
    public final PaintStyleOwner owner;


    public PaintStyleAdapter(PaintStyleOwner owner) {
        this.owner = owner;
    }

    private void idleLoop18() {
        for (int i = 0; i < 18; i++) {
            // 空循环
        }
    }

    /**
     * The class is final, so the runtime simple name is always PaintStyleAdapter and this returns
     * PaintStyleAdapterPaintStyleAdapter; the empty-name branch is never taken.
     */
    public String selfSimpleName(){
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        else return selfSimpleName + selfSimpleName;
    }

    public String echoSimpleName(){
        doubledSimpleName();
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        return selfSimpleName + selfSimpleName;
    }

    public String echoSimpleNameTwice() {
        selfSimpleName();
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        return selfSimpleName + selfSimpleName;
    }

    private String doubledSimpleName(){
        String selfSimpleName = getClass().getSimpleName();
        if (selfSimpleName.isEmpty()){
            return selfSimpleName;
        }
        return selfSimpleName + selfSimpleName;
    }


    /**
     * Every styling call ends up in PaintStyleOwner.applyStyle with this adapter's owner.
     */
    @Override
    public final void apply(Paint paint) {
        PaintStyleOwner.applyStyle(owner, paint);
    }
}
