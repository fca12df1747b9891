package com.evvetec.activity;

final class HideHintRunnable implements Runnable {
    final BuyintimeActivity activity;

    HideHintRunnable(BuyintimeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.pictureLayout.setVisibility(8);
    }
}
