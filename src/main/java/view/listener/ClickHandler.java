/*
 * Binds a click on a view to one item: onClick passes the presenter, the model captured at
 * construction and the clicked view to the static ItemPresenter.onItemClick. The tag helpers each
 * return the simple class name doubled. pulseThenLabel and doubledTag reach them through labelTag
 * and nameTag and drop the results.
 */
package view.listener;

import app.core.model.ItemModel;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final ItemPresenter presenter;
    /**
     * Final, so every click on this listener reports the same item; a different item needs a new
     * ClickHandler.
     */
    public final ItemModel target;

    public ClickHandler(ItemPresenter presenter, ItemModel target) {
        this.presenter = presenter;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ItemPresenter.onItemClick(presenter, target, view);
    }

    private void pulseThenLabel() {
        for (int i = 0; i < 39; i++) {}
        labelTag();
    }

    private String doubledTag() {
        nameTag();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    private String labelTag() {
        baseTag();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    private String baseTag() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String nameTag() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }
}
