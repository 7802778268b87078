/*
 * Collects a story's paragraphs and tables into the content of a ParagraphHandler, acting on
 * comment, endnote, index and nested-group control words before passing others on. Parameterless
 * words are tried here first, then in the ParagraphHandler, then in the delegate; numbered words
 * go to the delegate first and then to the ParagraphHandler. Comment author and initials fill a
 * pending list that the comment-body word attaches and then drops. On group exit in insert mode,
 * the story's first item and the document body's last item are marked to join.
 */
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

    /**
     * Built on the delegate's context; its content receives the paragraphs and tables taken by
     * this destination.
     */
    private ParagraphHandler paragraphHandler = null;

    /**
     * Created on demand and given to the author, initials and body destinations; set to null once
     * the body starts.
     */
    private ContentList pendingComment = null;

    /**
     * Starts true; case 200 clears it, and each endnote destination receives its value.
     */
    private boolean suppressNoteReference = true;

    public StoryDestination(RTFReader reader) {

        super(reader);

        paragraphHandler = new ParagraphHandler(reader, delegate.getContext());
    }

    public ParagraphHandler getParagraphHandler() {
        return paragraphHandler;
    }

    public boolean handleControlWord(ControlWord controlWord) {
        if (delegate.isIgnoring()) {
            return true;
        } else {
            switch (controlWord.getId()) {
            case 838:
                // Only nested groups get a GroupDestination; at level 0 the word falls through to
                // the paragraph handler and then the delegate.
                if (delegate.getNestingLevel() > 0) {
                    getReader().pushDestination(new GroupDestination(getReader()));
                    return true;
                }
                break;
            case 77:
                CommentAuthorDestination commentAuthorStoryDest = new CommentAuthorDestination(
                                                                                                getReader(),
                                                                                                getPendingComment());
                getReader().pushDestination(commentAuthorStoryDest);
                return true;
            case 80:
                CommentInitialsDestination commentInitialsStoryDest = new CommentInitialsDestination(
                                                                                                      getReader(),
                                                                                                      getPendingComment());
                getReader().pushDestination(commentInitialsStoryDest);
                return true;
            case 84:
                CommentEndRefDestination commentEndRefStoryDest = new CommentEndRefDestination(
                                                                                                getReader());
                // The annotation is added to the current paragraph before the destination is
                // pushed, placing it where the word occurred.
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
                                                                                          getPendingComment());
                // Closes the current run: its container is deactivated, the pending comment goes
                // on the comment paragraph, and the current paragraph and container are cleared so
                // the text after it starts fresh. pendingComment is dropped only after the body
                // destination has received it, so the next comment begins a new list.
                ContentContainer target = (ContentContainer)delegate.getCurrentParagraph().getContent();
                target.setActive(false);
                delegate.getCommentParagraph().add(pendingComment);
                delegate.setCurrentParagraph(null);
                delegate.setContentContainer((ContentContainer)null);

                pendingComment = null;
                getReader().startDestination(commentBodyStoryDest);
                return true;

            case 200:
                // Turns off reference suppression for the endnotes that follow and passes null
                // text to the delegate.
                suppressNoteReference = false;
                handleText(null);
                return true;
            case 483:
                EndnoteDestination footnoteDest = new EndnoteDestination(getReader());
                footnoteDest.setSuppressReference(suppressNoteReference);
                getReader().startDestination(footnoteDest);
                return true;

            case 1382:

                IndexFieldDestination indexDest = new IndexFieldDestination(getReader(),
                                                                            delegate.getCurrentParagraph());
                getReader().startDestination(indexDest);
                return true;

            }

            // For parameterless words the paragraph handler is tried before the delegate, the
            // reverse of handleControlWordParam.
            if (paragraphHandler.handleControlWord(controlWord)) {
                return true;
            } else if (delegate.handleControlWord(controlWord)) {
                return true;
            }
        }

        return false;
    }

    public boolean handleControlWordParam(ControlWord controlWord, int param) {
        // super also returns true for every word while the delegate is ignoring.
        if (super.handleControlWordParam(controlWord, param)) {
            return true;
        } else if (paragraphHandler.handleControlWordParam(controlWord, param)) {
            return true;
        }

        return false;
    }

    public void handleObject(ObjectElement element) {

        // Objects are added only when the paragraph's first child is a ContentContainer; otherwise
        // they are dropped.
        if (delegate.getParagraph().getFirstChild() instanceof ContentContainer) {
            ((ContentContainer)delegate.getParagraph().getFirstChild()).add(element);
        }

    }

    public void handleTextSegment(TextSegment segment) {
        // Follows the same rule as handleObject: a segment is dropped unless the first child is a
        // ContentContainer.
        if (delegate.getParagraph().getFirstChild() instanceof ContentContainer) {
            ((ContentContainer)delegate.getParagraph().getFirstChild()).add(segment);
        }

    }

    private ContentList getPendingComment() {
        if (pendingComment == null) {
            pendingComment = new ContentList();
        }
        return pendingComment;
    }

    public void onExitGroup() {
        // In insert mode an empty DrawingProperties is added to the story content when no
        // paragraph is open, before the delegate closes the group.
        if (getReader().isInsertMode()) {
            if (delegate.getParagraph() == null) {
                DrawingProperties drawingProps = new DrawingProperties();
                paragraphHandler.getContent().add(drawingProps);
            }
        }

        delegate.onExitGroup();

        PropertyCursor documentCursor = getReader().getDocument().getBody();
        PropertyCursor storyCursor = paragraphHandler.getContent();

        if (getReader().isInsertMode()) {

            // More than one paragraph marks the body cursor itself. Exactly one marks the body's
            // last item, or the last child of a trailing DrawingProperties, returning early if it
            // has no children; zero paragraphs returns without marking anything.
            if (paragraphHandler.getParagraphCount() > 1) {
                documentCursor.setJoinNext(true);
            } else if (paragraphHandler.getParagraphCount() == 1) {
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

            // Marks the story's first item to join the previous one: an empty DrawingProperties is
            // marked itself, otherwise its first child is marked.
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

    /**
     * Inside a table the paragraph goes to the current cell; otherwise it is added if present.
     * Either way the current paragraph is cleared so the next one starts fresh.
     */
    public void takeParagraph() {
        if (delegate.isInTable()) {
            delegate.addParagraphToCell();
        } else if (delegate.getParagraph() != null) {
            paragraphHandler.getContent().add(delegate.getParagraph());
        }

        delegate.setCurrentParagraph((DrawingProperties)null);
    }

    public void finish() {
    }

    public void takeTable() {
        // Moves the finished table into the story content and clears it from the delegate so it is
        // not taken twice.
        paragraphHandler.getContent().add(delegate.getFinishedTable());
        delegate.setFinishedTable((SpanProperties)null);

    }

    public boolean isRequired() {
        return false;
    }

    public boolean isSuppressNoteReference() {
        return suppressNoteReference;
    }

    public void setSuppressNoteReference(boolean allowNested) {
        this.suppressNoteReference = allowNested;
    }
}
