/*
 * Fills a comment's ContentList from the comment body group. The delegating superclass parses
 * paragraphs and tables, and the take methods move each finished paragraph or table into the
 * comment. Date and start-reference control words push child destinations that write into the same
 * ContentList. On exit, a comment that got no id from a start reference receives a fresh one from
 * the reader.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.destinations.DelegatingDestination;
import com.tf.writefilter.xmlmodel.w.ContentList;

public class CommentBodyDestination extends DelegatingDestination {
    private ContentList comment;

    public CommentBodyDestination(RTFReader reader, ContentList contents) {
        super(reader);
        
        comment = contents;
    }

    @Override
    public boolean handleControlWord(ControlWord word) {
    	// super 에서 처리되지 않으면, 여기서 다시 한번 판단한다.
        if (super.handleControlWord(word)) {
            return true;
        }

        switch (word.getCode()) {
            case 78:  // comment date
                getReader().pushDestination(new CommentDateDestination(getReader(), comment));
                return true;
            
            case 82:  // comment start reference
                getReader().pushDestination(new CommentStartRefDestination(getReader(), comment));
                return true;
        }
        
        return false;
    }

    @Override
    public void takeParagraph() {
        // A paragraph inside a table goes to the delegate's current cell instead of the comment;
        // the whole table later reaches the comment through takeTable.
        if (delegate.isInTable()) {
            delegate.addParagraphToCell();
        } else {
            comment.addParagraph(delegate.getParagraph());
        }

        // Clearing the delegate's paragraph after the hand-off means the next paragraph starts
        // from a new object rather than the one just stored.
        delegate.setCurrentParagraph(null);
    }

    @Override
    public void finish() {
        // Guarantees the comment holds at least one paragraph even when the body group had no
        // content.
        if (comment.isEmpty()) {
            comment.addEmptyParagraph();
        }
    }

    @Override
    public void takeTable() {
        comment.addTable(delegate.getFinishedTable());
        delegate.setFinishedTable(null);
    }

    @Override
    public boolean isRequired() {
        return false;
    }
    
    @Override
    public void onExitGroup() {
        // The superclass exit runs first. Afterwards the id falls back to a new reader id only
        // when CommentStartRefDestination did not set one.
        super.onExitGroup();
        
        // comment id 가 부여되지 않았다면, (즉, comment ref 정보가 없다면)
        if (comment.getId() == null) {
        	// 생성한다.
        	comment.setId(getReader().nextStringIdValue());
        }
    }
}
