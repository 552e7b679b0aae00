package com.torrera.drahimsa;

import android.graphics.Bitmap;

import h.c.a.p.h_2;
import h.c.a.p.m_2;
import h.c.a.p.o.i_2;
import h.c.a.p.q.c.j_2;
import h.c.a.t.e;

public final class AppRequestOptions extends e implements Cloneable {
    @Override
    public final AppRequestOptions c0(h_2 toTransform) {
        return (AppRequestOptions) super.c0(toTransform);
    }

    @Override
    public final AppRequestOptions e0(float f) {
        return (AppRequestOptions) super.e0(f);
    }

    @Override
    public final AppRequestOptions f0(boolean flag) {
        return (AppRequestOptions) super.f0(flag);
    }

    @Override
    public final AppRequestOptions g0(m_2<Bitmap> option) {
        return (AppRequestOptions) super.g0(option);
    }

    @Override
    public final AppRequestOptions k0(boolean flag) {
        return (AppRequestOptions) super.k0(flag);
    }

    @Override
    public final AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final AppRequestOptions Q() {
        super.Q();
        return this;
    }

    @Override
    public final AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public final AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    public final AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public final AppRequestOptions W(int i, int i2) {
        return (AppRequestOptions) super.W(i, i2);
    }

    @Override
    public final AppRequestOptions X(int i) {
        return (AppRequestOptions) super.X(i);
    }

    @Override
    public final AppRequestOptions Y(h.c.a.i_2 option) {
        return (AppRequestOptions) super.Y(option);
    }

    @Override
    public final <T> AppRequestOptions b0(h.c.a.p.i_2<T> option, T t) {
        return (AppRequestOptions) super.b0(option, t);
    }

    @Override
    public final AppRequestOptions a(e other) {
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions e(Class<?> cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public final AppRequestOptions h(i_2 option) {
        return (AppRequestOptions) super.h(option);
    }

    @Override
    public final AppRequestOptions j(j_2 option) {
        return (AppRequestOptions) super.j(option);
    }

    @Override
    public final AppRequestOptions k(int i) {
        return (AppRequestOptions) super.k(i);
    }
}
