package app.core.model;

/**
 * A model shown as one row of a list; its presenter hands clicks on that row on.
 */
public interface ItemModel {
}
