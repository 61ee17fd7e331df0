/*
 * Eagerly built singleton: the private constructor allows only the static instance, and each
 * create call returns a new Slot.
 */
package app.factory2;

import app.factory.BaseFactory;

import app.records.Slot;

public class SlotFactory extends BaseFactory {
    private static final SlotFactory instance = new SlotFactory();

    private SlotFactory() {
    }

    public static SlotFactory getInstance() {
        return instance;
    }

    @Override
    public Slot create() {
        return new Slot();
    }
}
