// Stand-in for RxMarkdown: turns markdown text into styled text on an rx Observable. The parsing
// and rendering is done by the factory (TextFactory, on org.commonmark).
package com.yydcdut.rxmarkdown;

import android.content.Context;

import com.yydcdut.rxmarkdown.factory.TextFactory;

import java.util.concurrent.Callable;

import rx.Observable;

public class RxMarkdown {

    private final String content;
    private RxMDConfiguration configuration;
    private TextFactory factory;

    private RxMarkdown(String content) {
        this.content = content;
    }

    public static RxMarkdown with(String content, Context context) {
        return new RxMarkdown(content);
    }

    public RxMarkdown config(RxMDConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public RxMarkdown factory(TextFactory factory) {
        this.factory = factory;
        return this;
    }

    public Observable<CharSequence> intoObservable() {
        final TextFactory textFactory = factory;
        final RxMDConfiguration config = configuration;
        return Observable.fromCallable(new Callable<CharSequence>() {
            @Override
            public CharSequence call() {
                return textFactory.parse(content, config);
            }
        });
    }
}
