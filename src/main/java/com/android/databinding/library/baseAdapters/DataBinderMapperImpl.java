package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * The mapper of the data binding adapters library (com.android.databinding:adapters), which the
 * compiler generates into the app that uses it: the library has no binding layouts, so it maps none
 * (the inherited calls of a subclass answer nothing).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
