// Stand-in for RxMarkdown: renders markdown into styled text. org.commonmark parses the markdown
// and renders it to HTML; android.text.Html turns the HTML into a Spanned, and the spans are then
// given the look the RxMDConfiguration asks for (header sizes, colours, clickable links, images).
package com.yydcdut.rxmarkdown.factory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;

import com.yydcdut.rxmarkdown.RxMDConfiguration;
import com.yydcdut.rxmarkdown.callback.OnLinkClickCallback;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Heading;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFactory {

    private static final String TAG = "RxMarkdown";

    private static final Pattern PRE = Pattern.compile("(?s)<pre>(.*?)</pre>");
    private static final Pattern LIST_TAG = Pattern.compile("<(/?)(ol|ul|li)(\\s[^>]*)?>");
    private static final Pattern OL_START = Pattern.compile("start=\"(\\d+)\"");
    private static final Pattern TODO = Pattern.compile("(?m)^\\[([ xX])\\] .*$");
    private static final String ORDERED_ITEM = "kbd";
    private static final String RULE = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500";

    private final Parser parser = Parser.builder().build();
    private final HtmlRenderer renderer = HtmlRenderer.builder().build();

    private TextFactory() {
    }

    public static TextFactory create() {
        return new TextFactory();
    }

    public CharSequence parse(CharSequence markdown, RxMDConfiguration config) {
        Node document = parser.parse(markdown.toString());
        final List<Integer> headingLevels = new ArrayList<>();
        // Heading levels are gathered in document order, so resizeHeadings can give the nth
        // RelativeSizeSpan the size of the nth level.
        document.accept(new AbstractVisitor() {
            @Override
            public void visit(Heading heading) {
                headingLevels.add(heading.getLevel());
                visitChildren(heading);
            }
        });
        String html = prepareHtml(renderer.render(document));
        if (config.isDebug()) {
            Log.d(TAG, html);
        }
        MarkdownTagHandler tagHandler = new MarkdownTagHandler(config);
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(html, new ImageGetter(config), tagHandler));
        resizeHeadings(text, headingLevels, config);
        restyle(text, tagHandler.orderedItems, config);
        markTodos(text, config);
        // Trailing white space, such as the newline a code block or rule ends with, is cut off.
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
        return text;
    }

    /**
     * android.text.Html collapses white space and has no numbers for ordered lists: the line
     * breaks and spaces of code blocks are kept as HTML, and each item of an ordered list starts
     * with its number, behind an empty ORDERED_ITEM element that marks the item for restyle.
     */
    private static String prepareHtml(String html) {
        StringBuffer out = new StringBuffer();
        Matcher pre = PRE.matcher(html);
        while (pre.find()) {
            String code = pre.group(1);
            // commonmark ends a code block with a newline before </code>; dropping it keeps the
            // <br> conversion from adding an empty last line.
            if (code.endsWith("\n</code>")) {
                code = code.substring(0, code.length() - "\n</code>".length()) + "</code>";
            }
            code = code.replace("\n", "<br>").replace(" ", "&nbsp;");
            pre.appendReplacement(out, Matcher.quoteReplacement("<pre>" + code + "</pre>"));
        }
        pre.appendTail(out);
        html = out.toString();

        out = new StringBuffer();
        Deque<int[]> lists = new ArrayDeque<>();
        Matcher tag = LIST_TAG.matcher(html);
        while (tag.find()) {
            boolean closing = !tag.group(1).isEmpty();
            String name = tag.group(2);
            String replacement = tag.group();
            if (name.equals("ol") || name.equals("ul")) {
                if (closing) {
                    lists.poll();
                } else {
                    int start = 1;
                    Matcher startAttr = OL_START.matcher(tag.group());
                    if (startAttr.find()) {
                        start = Integer.parseInt(startAttr.group(1));
                    }
                    // Each entry is {1 for ol or 0 for ul, next number}; a nested ul pushes its
                    // own entry, so its items get no number. For <ol start="3"> the items read "3.
                    // ", "4. " and so on.
                    lists.push(new int[]{name.equals("ol") ? 1 : 0, start});
                }
            } else if (!closing) {
                int[] list = lists.peek();
                if (list != null && list[0] == 1) {
                    replacement = tag.group() + "<" + ORDERED_ITEM + "></" + ORDERED_ITEM + ">" + list[1]++ + ". ";
                }
            }
            tag.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        tag.appendTail(out);
        return out.toString();
    }

    /**
     * android.text.Html gives each heading (and, in markdown's HTML, nothing else) a
     * RelativeSizeSpan of its own fixed size; in text order they are the headings commonmark
     * found, and get the sizes of their levels.
     */
    private static void resizeHeadings(final SpannableStringBuilder text, List<Integer> levels, RxMDConfiguration config) {
        RelativeSizeSpan[] spans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        Arrays.sort(spans, new Comparator<RelativeSizeSpan>() {
            @Override
            public int compare(RelativeSizeSpan a, RelativeSizeSpan b) {
                return Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
            }
        });
        // If the counts differ, only the first pairs up to the shorter count are resized.
        for (int i = 0; i < spans.length && i < levels.size(); i++) {
            replace(text, spans[i], new RelativeSizeSpan(config.getHeaderRelativeSize(levels.get(i))));
        }
    }

    /** Ordered list items carry their numbers, so their bullets go; other bullets get the list colour. */
    private static void restyle(SpannableStringBuilder text, Set<Integer> orderedItems, RxMDConfiguration config) {
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            replace(text, span, new LinkSpan(span.getURL(), config));
        }
        for (QuoteSpan span : text.getSpans(0, text.length(), QuoteSpan.class)) {
            replace(text, span, new QuoteSpan(config.getBlockQuotesColor()));
        }
        for (BulletSpan span : text.getSpans(0, text.length(), BulletSpan.class)) {
            // A bullet whose start matches an offset the tag handler noted for an ordered item is
            // removed.
            if (orderedItems.contains(text.getSpanStart(span))) {
                text.removeSpan(span);
            } else {
                replace(text, span, new BulletSpan(BulletSpan.STANDARD_GAP_WIDTH, config.getUnOrderListColor()));
            }
        }
    }

    private static void replace(SpannableStringBuilder text, Object old, Object span) {
        int start = text.getSpanStart(old);
        int end = text.getSpanEnd(old);
        int flags = text.getSpanFlags(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, flags);
    }

    /** Task list lines ("[ ] ..." and "[x] ...") get the todo and todo-done colours. */
    private static void markTodos(SpannableStringBuilder text, RxMDConfiguration config) {
        Matcher todo = TODO.matcher(text.toString());
        while (todo.find()) {
            int color = todo.group(1).equals(" ") ? config.getTodoColor() : config.getTodoDoneColor();
            text.setSpan(new ForegroundColorSpan(color), todo.start(), todo.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static class LinkSpan extends ClickableSpan {

        private final String url;
        private final int color;
        private final boolean underline;
        private final OnLinkClickCallback callback;

        LinkSpan(String url, RxMDConfiguration config) {
            this.url = url;
            this.color = config.getLinkColor();
            this.underline = config.isLinkUnderline();
            this.callback = config.getOnLinkClickCallback();
        }

        @Override
        public void onClick(View widget) {
            if (callback != null) {
                callback.onLinkClicked(widget, url);
            } else {
                widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }

    private static class ImageGetter implements Html.ImageGetter {

        private final RxMDConfiguration config;

        ImageGetter(RxMDConfiguration config) {
            this.config = config;
        }

        @Override
        public Drawable getDrawable(String source) {
            // With no loader, or bytes that do not decode as an image, the image gets no drawable;
            // every image gets the configured default size, whatever its own.
            if (config.getRxMDImageLoader() == null) {
                return null;
            }
            try {
                byte[] bytes = config.getRxMDImageLoader().loadSync(source);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return null;
                }
                Drawable drawable = new BitmapDrawable(config.getContext().getResources(), bitmap);
                drawable.setBounds(0, 0, config.getDefaultImageWidth(), config.getDefaultImageHeight());
                return drawable;
            } catch (IOException e) {
                Log.e(TAG, "image " + source + ": " + e);
                return null;
            }
        }
    }

    /**
     * Styles the elements android.text.Html leaves to a tag handler: code blocks, inline code and
     * horizontal rules; and notes where the items of ordered lists start (see prepareHtml).
     */
    private static class MarkdownTagHandler implements Html.TagHandler {

        private final RxMDConfiguration config;
        private final Deque<Integer> starts = new ArrayDeque<>();
        private boolean inPre;
        final Set<Integer> orderedItems = new HashSet<>();

        MarkdownTagHandler(RxMDConfiguration config) {
            this.config = config;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.equals(ORDERED_ITEM)) {
                // The current output length is kept so restyle can find the bullet of this ordered
                // item.
                orderedItems.add(output.length());
                return;
            }
            boolean block = tag.equals("pre") || tag.equals("hr");
            if (!block && !tag.equals("code")) {
                return;
            }
            if (opening) {
                if (block) {
                    startLine(output);
                }
                if (tag.equals("pre")) {
                    inPre = true;
                }
                starts.push(output.length());
                return;
            }
            int start = starts.pop();
            int end = output.length();
            if (tag.equals("pre")) {
                inPre = false;
                output.setSpan(new TypefaceSpan("monospace"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.setSpan(new BackgroundColorSpan(config.getCodeBgColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (tag.equals("code") && !inPre) {
                output.setSpan(new TypefaceSpan("monospace"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.setSpan(new BackgroundColorSpan(config.getInlineCodeBgColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (tag.equals("hr")) {
                // A rule has no text, so a row of box-drawing characters is appended to show it in
                // the rule colour.
                output.append(RULE);
                output.setSpan(new ForegroundColorSpan(config.getHorizontalRulesColor()), start, output.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (block) {
                output.append('\n');
            }
        }

        private static void startLine(Editable output) {
            if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        }
    }
}
