package com.garradex.presenter;

import com.garradex.view.ActionListener;

/**
 * Maps an integer action id to the matching listener method.
 */
public class ActionDispatcher {

    private ActionListener listener;

    public ActionDispatcher(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts ids -1 through 9. Any other id returns without calling the listener.
     */
    public void dispatchAction(int actionId) {
        switch (actionId) {
            case -1:
                listener.onActionMinusOne();
                break;

            case 0:
                listener.onActionZero();
                break;

            case 1:
                listener.onActionOne();
                break;

            case 2:
                listener.onActionTwo();
                break;

            case 3:
                listener.onActionThree();
                break;

            case 4:
                listener.onActionFour();
                break;

            case 5:
                listener.onActionFive();
                break;

            case 6:
                listener.onActionSix();
                break;

            case 7:
                listener.onActionSeven();
                break;

            case 8:
                listener.onActionEight();
                break;

            case 9:
                listener.onActionNine();
                break;

            default:
                break;
        }
    }
}
