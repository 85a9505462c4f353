package com.VallaTo.Thuoc.c;

/**
 * One shared dispatcher through which the screens run their open and close actions.
 */
public class ActionDispatcher {
    private static ActionDispatcher instance;

    public interface ActionCallback {
        void onAction();
    }

    public static synchronized ActionDispatcher getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher();
        }
        return instance;
    }

    public void dispatch(ActionCallback callback) {
        callback.onAction();
    }
}
