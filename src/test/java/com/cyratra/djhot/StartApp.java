package com.cyratra.djhot;

import org.junit.Test;

/** The README's start command: the app from its launcher, and what its main screen shows. */
public class StartApp extends AppHost {

    @Test
    public void run() {
        MainActivity main = start();
        for (String line : screen(main.findViewById(R.id.drawer_layout))) {
            System.out.println(line);
        }
    }
}
