/*
 * Enumerates prompt display formats: title, action bar, chat message, holographic, or none.
 */
package pers.tuershen.consumeitem.effect;

public enum PromptFormatEnum {
    TITLE("title"),
    ACTIONBAR("ActionBar"),
    MESSAGE("Message"),
    HOLOGRAPHIC("Holographic"),
    NULL("Null");

    PromptFormatEnum(String label) {
    }
}
