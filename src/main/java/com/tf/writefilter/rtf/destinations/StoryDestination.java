package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.comment.CommentAnnotationDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentAuthorDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentBodyDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentEndRefDestination;
import com.tf.writefilter.rtf.destinations.comment.CommentInitialsDestination;
import com.tf.writefilter.rtf.destinations.field.IndexFieldDestination;
import com.tf.writefilter.rtf.destinations.ftnedn.EndnoteDestination;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.ContentList;
import com.tf.writefilter.xmlmodel.w.DrawingProperties;
import com.tf.writefilter.xmlmodel.w.ObjectElement;
import com.tf.writefilter.xmlmodel.w.SpanProperties;
import com.tf.writefilter.xmlmodel.w.TextSegment;
import com.tf.writefilter.xmlmodel.wx.PropertyCursor;

public class StoryDestination extends DelegatingDestination {

    private ParagraphHandler textHandler = null;

    private ContentList pendingContent = null;

    private boolean allowNested = true;

    public StoryDestination(RTFReader reader) {

        super(reader);

        textHandler = new ParagraphHandler(reader, delegate.getContext());
    }

    public ParagraphHandler getTextHandler() {
        return textHandler;
    }

    public boolean handleControlWord(ControlWord controlWord) {
        if (delegate.isIgnoring()) {
            return true;
        } else {
            switch (controlWord.getId()) {
            case 838:
                if (delegate.getNestingLevel() > 0) {
                    getReader().pushDestination(new GroupDestination(getReader()));
                    return true;
                }
                break;
            case 77:
                CommentAuthorDestination commentAuthorStoryDest = new CommentAuthorDestination(
                                                                                                getReader(),
                                                                                                getPendingContent());
                getReader().pushDestination(commentAuthorStoryDest);
                return true;
            case 80:
                CommentInitialsDestination commentInitialsStoryDest = new CommentInitialsDestination(
                                                                                                      getReader(),
                                                                                                      getPendingContent());
                getReader().pushDestination(commentInitialsStoryDest);
                return true;
            case 84:
                CommentEndRefDestination commentEndRefStoryDest = new CommentEndRefDestination(
                                                                                                getReader());
                delegate.getCurrentParagraph().add(commentEndRefStoryDest.getAnnotation());
                getReader().pushDestination(commentEndRefStoryDest);
                return true;
            case 85:
                CommentAnnotationDestination commentAnnotationStoryDest = new CommentAnnotationDestination(
                                                                                                            getReader());

                delegate.getCurrentParagraph().add(commentAnnotationStoryDest.getAnnotation());
                getReader().pushDestination(commentAnnotationStoryDest);
                return true;
            case 65:

                CommentBodyDestination commentBodyStoryDest = new CommentBodyDestination(
                                                                                          getReader(),
                                                                                          getPendingContent());
                ContentContainer target = (ContentContainer)delegate.getCurrentParagraph().getContent();
                target.setActive(false);
                delegate.getCommentList().add(pendingContent);
                delegate.setCurrentParagraph(null);
                delegate.setContentContainer((ContentContainer)null);

                pendingContent = null;
                getReader().startDestination(commentBodyStoryDest);
                return true;

            case 200:
                allowNested = false;
                handleText(null);
                return true;
            case 483:
                EndnoteDestination endnoteDest = new EndnoteDestination(getReader());
                endnoteDest.setSuppressReference(allowNested);
                getReader().startDestination(endnoteDest);
                return true;

            case 1382:

                IndexFieldDestination indexDest = new IndexFieldDestination(getReader(),
                                                                            delegate.getCurrentParagraph());
                getReader().startDestination(indexDest);
                return true;

            }

            if (textHandler.handleControlWord(controlWord)) {
                return true;
            } else if (delegate.handleControlWord(controlWord)) {
                return true;
            }
        }

        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        if (super.handleControlWordParam(controlWord, param)) {
            return true;
        } else if (textHandler.handleControlWordParam(controlWord, param)) {
            return true;
        }

        return false;
    }

    public void handleObject(ObjectElement element) {

        if (delegate.getDrawing().getFirstChild() instanceof ContentContainer) {
            ((ContentContainer)delegate.getDrawing().getFirstChild()).add(element);
        }

    }

    public void handleTextSegment(TextSegment segment) {
        if (delegate.getDrawing().getFirstChild() instanceof ContentContainer) {
            ((ContentContainer)delegate.getDrawing().getFirstChild()).add(segment);
        }

    }

    private ContentList getPendingContent() {
        if (pendingContent == null) {
            pendingContent = new ContentList();
        }
        return pendingContent;
    }

    public void onExitGroup() {
        if (getReader().isInsertMode()) {
            if (delegate.getDrawing() == null) {
                DrawingProperties drawingProps = new DrawingProperties();
                textHandler.getContent().add(drawingProps);
            }
        }

        delegate.onExitGroup();

        PropertyCursor documentCursor = getReader().getDocument().getBody();
        PropertyCursor storyCursor = textHandler.getContent();

        if (getReader().isInsertMode()) {

            if (textHandler.getParagraphCount() > 1) {
                documentCursor.setJoinNext(true);
            } else if (textHandler.getParagraphCount() == 1) {
                if (documentCursor.size() > 1) {
                    documentCursor.getLast().setJoinNext(true);
                } else {
                    if (documentCursor.getLast() instanceof DrawingProperties) {
                        DrawingProperties drawingProps = (DrawingProperties)documentCursor.getLast();

                        if (drawingProps.getChildCount() == 0) {
                            return;
                        }

                        drawingProps.getLastChild().setJoinNext(true);
                    } else {
                        ((SpanProperties)documentCursor.getLast()).setJoinNext(true);
                    }
                }
            } else {
                return;
            }

            if (storyCursor.getFirst() instanceof DrawingProperties) {
                DrawingProperties drawingProps = (DrawingProperties)storyCursor.getFirst();

                if (drawingProps.getChildCount() == 0) {
                    drawingProps.setJoinPrevious(true);
                } else {
                    drawingProps.getFirstChild().setJoinPrevious(true);
                }
            } else {
                ((SpanProperties)storyCursor.getFirst()).setJoinPrevious(true);
            }
        }
    }

    public DestinationHandler getDelegate() {
        return delegate;
    }

    public void initialize() {
        if (delegate.hasPendingContent()) {
            delegate.flushPendingContent();
        } else if (delegate.getDrawing() != null) {
            textHandler.getContent().add(delegate.getDrawing());
        }

        delegate.setDrawing((DrawingProperties)null);
    }

    public void finish() {
    }

    public void getResult() {
        textHandler.getContent().add(delegate.getCurrentSpan());
        delegate.setCurrentSpan((SpanProperties)null);

    }

    public boolean isRequired() {
        return false;
    }

    public boolean isAllowNested() {
        return allowNested;
    }

    public void setAllowNested(boolean allowNested) {
        this.allowNested = allowNested;
    }
}
