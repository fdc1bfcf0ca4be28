/*
 * Declares one callback, translate, which takes no arguments and returns nothing.
 */
package oop.locale;

public interface Retranslate {
    void translate();
}
