/*
 * Defines three drop-mode constants: storing the item stack, account, or dropping it.
 */
package pers.tuershen.consumeitem.effect;

public enum DropModeEnum {
    STORAGE_ITEM_STACK("STORAGE_ITEM_STACK"),
    ACCOUNT("ACCOUNT"),
    DROP_ITEM_STACK("DROP_ITEM_STACK");

    DropModeEnum(String label) {
    }
}
