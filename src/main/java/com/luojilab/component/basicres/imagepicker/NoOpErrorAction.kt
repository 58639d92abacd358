package com.luojilab.component.basicres.imagepicker

import io.reactivex.functions.Consumer

// Ignores errors from the permission request.
internal val sinkhole: Consumer<Throwable> = Consumer<Throwable> { }
