package view.listener;

import app.core.model.ItemModel;

import android.view.View;

/**
 * Presents item models in a list's rows and hands a click on a row on to the list.
 */
public interface ItemPresenter {
    void presentClick(ItemModel model, View view);

    static void onItemClick(ItemPresenter presenter, ItemModel model, View view) {
        // The model and view are forwarded unchanged.
        presenter.presentClick(model, view);
    }
}
