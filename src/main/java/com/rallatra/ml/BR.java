package com.rallatra.ml;

/**
 * Property ids of the app's bindings, which the data binding compiler generates: _all is the
 * whole-object change, viewModel the variable each binding layout declares.
 */
public class BR {
    /**
     * 0 stays reserved for _all. viewModel takes the next id, 1.
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
}
