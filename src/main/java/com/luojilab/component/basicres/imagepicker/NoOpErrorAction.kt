package com.luojilab.component.basicres.imagepicker

import d.a.m.e_2

// Ignores errors from the permission request.
internal val sinkhole: e_2<Throwable> = e_2<Throwable> { }
