/*
 * Renders a square grid board of black and white stones on a SurfaceView and lets the user pick a
 * cell by touch or by stepping keys, then hands the chosen cell to the hosting activity. The whole
 * board is painted once into an off-screen bitmap: initBoard prepares the grid, markers, label
 * positions and per-cell stone bitmaps, and drawBoard paints grid, labels and stones. The surface
 * is then patched cell by cell from that bitmap while an alpha-blended moving stone and a
 * cross-shaped cursor follow the input. Cell indices and pixel coordinates are converted with the
 * shared active cell width and board offsets, and the conversion rewrites Point objects in place.
 * Interaction starts locked until lockScreen releases it, and setLegalMoves decides which cells
 * accept a stone.
 */
package com.welvenor.bririvo.SendBoard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;

import java.util.List;
import java.util.Set;

@SuppressLint("NewApi")
public class AutoMatchingSendZoomBoardViewTablet extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Pixel offset that centres the square board inside the possibly non-square surface; one of
     * the two is always 0, set in surfaceChanged.
     */
    private int _xBoardOffset, _yBoardOffset;
	/**
	 * Number of lines per side, set by initBoard; cell indices run from 0 to _boardSize - 1.
	 */
	int _boardSize;
	/**
	 * Cell width in pixels as a float (board side / board size) and its half; e.g. side 720 and
	 * size 19 give about 37.89 and 18.95.
	 */
	private float _realCellWidth, _realCellWidthDIV2, _cellWidthDIV2;
	/**
	 * Truncated cell width and half width, used as the pixel size of every stone bitmap and as the
	 * cross-cursor offset; 37.89 becomes 37.
	 */
	private int _intCellWidth, _intCellWidthDIV2;
	
	private final float _SHAPE_FACTOR = 100f; //ShapeDrawable의 도형표현은 float 타입이나 1.0f보다 높은 정밀도(precision)가 있다.
	
	/**
	 * Board bitmap holds the full rendered board; the others are one-cell sprites built by
	 * initBoard and blitted at cell corners.
	 */
	private Bitmap _boardBitmap, _blackStoneBitmap, _whiteStoneBitmap, _blackTerritoryBitmap, _whiteTerritoryBitmap,
               _blackDeadStoneBitmap, _whiteDeadStoneBitmap, _blackStoneMarkerBitmap, _whiteStoneMarkerBitmap;
	private BitmapDrawable _settingBackground;
	private PathShape _gridShape, _markersShape;
	/**
	 * Interleaved x,y positions for the column letters above and below the board, in the layout
	 * drawPosText expects.
	 */
	private float _textPosUpper[], _textPosLower[];
	
	/**
	 * SRC copies pixels unchanged and is used to restore areas from the board bitmap; SRC_ATOP
	 * draws sprites only where the board bitmap is already opaque.
	 */
	private Paint _xferModePaintSrc = new Paint(), _xferModePaintAtop = new Paint(), _xferModePaintAtopAlpha, _crossCursporPaint, _boardPaint;
	private Bitmap.Config _bitmapConfig = Bitmap.Config.ARGB_8888;
	
	/**
	 * The geometry that hit testing and point/pixel conversion actually use; initBoard and
	 * drawBoard copy the base offsets and cell width into these.
	 */
	int _activeXBoardOffset, _activeYBoardOffset;
	float _activeCellWidth;
	private int _activeIntCellWidth, _activeIntCellWidthDIV2;
	final boolean _isZoom = true;

	final AutoMatchingSendBaseActivity _sendBoardSettingActivity;
	/**
	 * Holds cell indices of the kind returned by coord2Point, so a touch is accepted only if its
	 * truncated cell index is in this set.
	 */
	final Set<Point> _legalMoves = Generics.newHashSet(); //이동가능한 좌표를 저장하는 리스트. 좌표는 x와 y가 교차된다: (col(Letters),row(Numbers)).
	/**
	 * Marker points from the activity, converted to pixel coordinates in initBoard before being
	 * drawn as small circles.
	 */
	private final List<Point> _zoomBoardMarkers = Generics.newArrayList();
	
	private final GestureDetector _gestureDetector;
	private final BoardGestureListener _gestureListener; 
	private int _crossCursorStrokeWidth;
	
	private final int _blackStoneColor, _whiteStoneColor;
	
	/**
	 * All three toasts are created and positioned, but showHint only ever changes the text of
	 * _tapHint and shows it.
	 */
	final Toast _tapHint, _tapHint_deadStone, _tapHint_nonDeadStone;
	final private SurfaceHolder _surfaceHolder;
	/**
	 * Counts retries in drawCrossCursor when the locked region comes back as the whole surface;
	 * reset to 0 once a line is drawn.
	 */
	private int _numDrawCrossCursorInvocations;
	/**
	 * Label of the current moving-stone cell as produced by the activity's point2Vertex.
	 */
	String _vertex;
	/**
	 * Cell index of the stone currently being moved, or null when none is shown; cleared by reset
	 * and setStone.
	 */
	Point _lastPoint;
	Point _zoomViewPoint;
	String _hintText;
	/**
	 * Chooses which of five lock hints is shown while interaction is locked; values outside 0 to 4
	 * show no hint.
	 */
	int _isFirstGame;

	/**
	 * Display size in pixels, copied into the activity by the constructor.
	 */
	int Measuredwidth = 0;
	int Measuredheight = 0;
	/**
	 * Surface size in pixels as last allocated by surfaceChanged; the board itself is the square
	 * of the shorter side.
	 */
	int _boardWidth, _boardHeight;


	public AutoMatchingSendZoomBoardViewTablet(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		// The context must be an AutoMatchingSendBaseActivity (the phone or the tablet send screen),
		// or the cast throws. The view registers itself with the activity here.
		_sendBoardSettingActivity = (AutoMatchingSendBaseActivity)context;
		// Registration happens before any drawing setup, so the activity can reach this view as
		// soon as construction starts.
		_sendBoardSettingActivity.mSendZoomBoardView = this;
		
		//Landscape 및 Potrait모드 둘 모두에서 화면사이즈를 가져온다.

	    Point size = new Point();
	    WindowManager w = _sendBoardSettingActivity.getWindowManager();

	    // getSize is available from Honeycomb on; older releases fall back to the deprecated
	    // getWidth and getHeight.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)  {

	        w.getDefaultDisplay().getSize(size);
	        Measuredwidth = size.x;
	        Measuredheight = size.y;


	    } else  {
	        Display d = w.getDefaultDisplay();
	        Measuredwidth = d.getWidth();
	        Measuredheight = d.getHeight();
	    }

		_sendBoardSettingActivity.Measuredheight= Measuredheight;
		_sendBoardSettingActivity.Measuredwidth = Measuredwidth;

		final Resources resources = _sendBoardSettingActivity.mResources;
        _xferModePaintSrc.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        _xferModePaintAtop.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // Copies the SRC_ATOP paint so the moving or dead stone is drawn with the same blend mode
        // but with the alpha from resources.
        _xferModePaintAtopAlpha = new Paint(_xferModePaintAtop);
        _xferModePaintAtopAlpha.setAlpha(resources.getInteger(R.integer.movingStoneAlphaTransperency));
        _crossCursporPaint = new Paint(_xferModePaintSrc);
        _crossCursorStrokeWidth = resources.getInteger(R.integer.crossCursorStrokeWidth);
        _crossCursporPaint.setStrokeWidth(_crossCursorStrokeWidth);
        _crossCursporPaint.setColor(resources.getColor(R.color.crossCursorColor));
        _boardPaint = new Paint(_xferModePaintAtop);
        // The wood texture is mirrored in both directions so a board larger than the image tiles
        // without visible seams.
        _boardPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(resources, R.drawable.common_board), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        // Drawn with SRC_ATOP over the plain board colour at alpha 190, so the texture is blended
        // rather than replacing the colour.
        _boardPaint.setAlpha(190);

        _blackStoneColor = resources.getColor(R.color.blackStoneColor);
        _whiteStoneColor = resources.getColor(R.color.whiteStoneColor);
        
		_tapHint = Toast.makeText(_sendBoardSettingActivity.getApplicationContext(),resources.getText(R.string.tapHintText), Toast.LENGTH_SHORT);
		_tapHint_deadStone = Toast.makeText(_sendBoardSettingActivity.getApplicationContext(),resources.getText(R.string.tapHintDeadStoneText), Toast.LENGTH_SHORT);
		_tapHint_nonDeadStone = Toast.makeText(_sendBoardSettingActivity.getApplicationContext(),resources.getText(R.string.tapHintNonDeadStoneText), Toast.LENGTH_SHORT);
		_tapHint.setGravity(Gravity.TOP, 0, 0);
		_tapHint_deadStone.setGravity(Gravity.TOP, 0, 0);
		_tapHint_nonDeadStone.setGravity(Gravity.TOP, 0, 0);
		View _tapHintView = _tapHint.getView();
		View _tapHintView_deadStone = _tapHint_deadStone.getView();
		View _tapHintView_nonDeadStone = _tapHint_nonDeadStone.getView();
		// Only one branch runs: the first of the tap hint, dead-stone hint and non-dead-stone hint
		// views that is a LinearLayout gets its first TextView child centred.
		if (_tapHintView instanceof LinearLayout
		    || _tapHintView_deadStone instanceof LinearLayout || _tapHintView_nonDeadStone instanceof LinearLayout) {
		    if (_tapHintView instanceof LinearLayout) {
		        LinearLayout ll = (LinearLayout) _tapHintView;
		        View view = ll.getChildAt(0);
		        if (view != null && view instanceof TextView) {
		            TextView tv = (TextView) view;
		            tv.setGravity(Gravity.CENTER_HORIZONTAL);
		        }
		    } else if(_tapHintView_deadStone instanceof LinearLayout) {
		        LinearLayout ll = (LinearLayout) _tapHintView_deadStone;
		        View view = ll.getChildAt(0);
		        if (view != null && view instanceof TextView) {
		            TextView tv = (TextView) view;
		            tv.setGravity(Gravity.CENTER_HORIZONTAL);
		        }
		    } else {
		        LinearLayout ll = (LinearLayout) _tapHintView_nonDeadStone;
		        View view = ll.getChildAt(0);
		        if (view != null && view instanceof TextView) {
		            TextView tv = (TextView) view;
		            tv.setGravity(Gravity.CENTER_HORIZONTAL);
		        }
		    }
		}
		_surfaceHolder = getHolder();
        // A transparent format lets whatever lies behind the view show through wherever the board
        // bitmap has no pixels.
        _surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        _surfaceHolder.addCallback(this);
		        
		_gestureListener = new BoardGestureListener();
		_gestureDetector = new GestureDetector(context, _gestureListener);
	}
	
	/**
	 * Turns gestures into moving-stone updates: while unlocked, a touch or drag moves the stone to
	 * the legal cell under the finger, and a tap close to that stone places it.
	 */
	private final class BoardGestureListener extends GestureDetector.SimpleOnGestureListener {
		private final static int _HINT_DISPLAY_TIME_MILLIS = 2000; //minimum interval between two hint toasts
		
		boolean _showHint = true;
		/**
		 * Starts locked, so every gesture only shows a hint until lockScreen(false, ...) is
		 * called.
		 */
		private boolean _interactionLocked = true; //screen이 lock되어 있는 경우
		boolean _stonePositionChanged; //the moving stone was placed on a new point since the last reset
		
		final Resources resources = _sendBoardSettingActivity.mResources;

				private float _lastX, _lastY;
				long _lastHintDisplayTime;
				float _cellWidthDIV2, _cellWidthDIV3; //offset to be subtracted or added from or to the top left corner of a cell, for hit detection
				private boolean _wasTapUp; //set by a single tap up, cleared on the following UP event
		
		/**
		 * Must be called whenever the active cell width changes; drawBoard does this. For a 40 px
		 * cell, _cellWidthDIV2 becomes 20, _cellWidthDIV3 becomes 60 (one and a half cells) and
		 * _lastX/_lastY become -41.
		 */
		void reset(float pActiveCellWidth) {
			_cellWidthDIV2 = pActiveCellWidth / 2;
			_cellWidthDIV3 = (pActiveCellWidth / 2) * 3;
			_lastX = _lastY = -pActiveCellWidth - 1; //so that lastX/Y + cellWidth < 0 at startup
			_stonePositionChanged = false;
			_lastPoint = null;
		}
		
		/**
		 * Rate-limited to one toast per 2000 ms: a second call within that window is silently
		 * dropped, even with different text.
		 */
		void showHint(final String pHintText) {
			final long currentTimeMillis = System.currentTimeMillis();
			
			if (_HINT_DISPLAY_TIME_MILLIS + _lastHintDisplayTime<= currentTimeMillis) {
				_hintText = pHintText;
				_tapHint.setText(_hintText);
                _tapHint.show();
				_lastHintDisplayTime = currentTimeMillis;
			}
		}
		
		/**
		 * Truncates board-relative pixels to a cell index; e.g. x 95 with a 40 px cell gives
		 * column 2. Small negative values also truncate to 0.
		 */
		Point coord2Point(final float pX, final float pY)
		{
			final float cellWidth = _activeCellWidth;
			System.out.println("ZoomBoardView \n x / activieCellWidth : "+(int)(pX/cellWidth)+"\n y / activieCellWidth : "+(int)(pY/cellWidth));

			return new Point((int)(pX/cellWidth), (int)(pY/cellWidth));
		}

		/**
		 * Delegates to onScroll so that touching down on a legal cell moves the stone immediately;
		 * onScroll never reads its first event, so passing null is fine.
		 */
		@Override
		public boolean onDown(MotionEvent pMotionEvent) {
			if (_interactionLocked) {
				return true;
			}

			else {
				_stonePositionChanged = false;
				return onScroll(null, pMotionEvent, 0, 0);
			}
			
		}
		@Override
		public void onLongPress(MotionEvent pEvent) {
			System.out.println("zoom onLongPress pEvent X : "+pEvent.getX());
			System.out.println("zoom onLongPress pEvent Y : "+pEvent.getY());
		}

		/**
		 * Serves both drags and the initial touch-down. It skips work while the finger stays
		 * inside the last cell's square, so the stone is redrawn only when the finger crosses into
		 * another cell.
		 */
		@Override
		public boolean onScroll(MotionEvent pEvent1, MotionEvent pEvent2, float pDistanceX, float pDistanceY) {
			
			if(_interactionLocked)
			{
				if(_isFirstGame == 0){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg1));
				}else if(_isFirstGame == 1){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg2));
				}else if(_isFirstGame == 2){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg3));
				}else if(_isFirstGame == 3){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg4));
				}else if(_isFirstGame == 4){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg5));
				}
			}
			else
			{
				final float cellWidth = _activeCellWidth;
				// Removes the board offset so the coordinates are relative to the board's top-left
				// corner, matching _lastX/_lastY and coord2Point.
				final float x = pEvent2.getX() - _activeXBoardOffset;
				final float y = pEvent2.getY() - _activeYBoardOffset;
				final float lastX = _lastX;
				final float lastY = _lastY;
				// After reset, _lastX + cellWidth is -1, so the first touch anywhere on the board
				// always falls outside this square.
				if (! (x >= lastX && x <= lastX + cellWidth && y >= lastY && y <= lastY + cellWidth)) {
					final Point newPoint = coord2Point(x, y);
					if(! _legalMoves.contains(newPoint))
					{
	               		showHint(resources.getString(R.string.SendMainActivity_board_click_msg));
					}
					else
						moveStone(newPoint);
				}
			}
			return true;
		}
		
		/**
		 * The point label is taken before drawing because drawMovingStone rewrites pNewPoint into
		 * pixel coordinates. The copy stored in _lastPoint keeps the cell indices that setStone
		 * and moveStoneIncrementally need.
		 */
		void moveStone(final Point pNewPoint) {
			final float activieCellWidth = _activeCellWidth;
			// Records the cell's top-left corner in board-relative pixels for onScroll's same-cell
			// test and onSingleTapUp's distance test.
			_lastX = pNewPoint.x * activieCellWidth;
			_lastY = pNewPoint.y * activieCellWidth;
			final Point newPoint = new Point(pNewPoint);
			_vertex = _sendBoardSettingActivity.point2Vertex(pNewPoint, _boardSize);
			_sendBoardSettingActivity.showMove(drawMovingStone(pNewPoint, _lastPoint), _vertex);
			_lastPoint = newPoint;
			_stonePositionChanged = true;
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent pEvent) {
			if(_interactionLocked)
			{
				if(_isFirstGame == 0){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg1));
				}else if(_isFirstGame == 1){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg2));
				}else if(_isFirstGame == 2){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg3));
				}else if(_isFirstGame == 3){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg4));
				}else if(_isFirstGame == 4){
					showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg5));
				}
			}
			else
			{
				_wasTapUp = true;
				final float x = pEvent.getX() - _activeXBoardOffset;
				final float y = pEvent.getY() - _activeYBoardOffset;
				final float cellWidthDIV2 = _cellWidthDIV2;
				final float cellWidthDIV3 = _cellWidthDIV3;
				final float lastX = _lastX + cellWidthDIV2;
				final float lastY = _lastY + cellWidthDIV2;
				// Compares the tap with the centre of the moving stone's cell: with a 40 px cell
				// and the stone at (3,2), the centre is (140,100), and a tap at (190,120) is
				// within 60 px on both axes, so the stone is placed.
				if ( Math.abs(lastX - x) < cellWidthDIV3 && Math.abs(lastY - y) < cellWidthDIV3) {
					setStone();
				}
			}
			return true;
		}

		/**
		 * Clears _lastPoint first so the stone cannot be placed twice. The copy is drawn as a
		 * placed stone with its marker, while the untouched cell indices go to the activity's
		 * nextMove.
		 */
		void setStone() {
			_showHint = false;
			final Point point = _lastPoint;
			_lastPoint = null;
			if (point != null) {				
				drawMovingStone(new Point(point), false);

				_sendBoardSettingActivity.nextMove(point);
			}
		}

		/**
		 * A zero increment in both directions places the current stone. Otherwise the stone steps
		 * along the direction until it reaches a legal cell, and it stays put if it would leave
		 * the board first.
		 */
		void moveStoneIncrementally(int pXIncrement, int pYIncrement) {
			if( ! _interactionLocked) {
					Point lastPoint = _lastPoint;
					if (!(pXIncrement == 0 && pYIncrement == 0)) {
						final Set<Point> legalMoves = _legalMoves;
						if (lastPoint == null) {
							if (legalMoves.size() == 0)
							{
								_stonePositionChanged = false;
								return;
							}
							// With no stone shown, an arbitrary legal cell is taken from the set;
							// the increments are zeroed so the loop below accepts that cell
							// unchanged.
							lastPoint = legalMoves.iterator().next();
							pXIncrement = pYIncrement = 0;
						}
						int x = lastPoint.x;
						int y = lastPoint.y;
						final int boardSize = _boardSize;
                        final Point newPoint = new Point();
                        do {
                            x += pXIncrement;
                            y += pYIncrement;
                            // The board edge is hit when x or y reaches -1 or _boardSize.
                            // Returning here leaves the stone where it was.
                            if (x < 0 || x == boardSize || y < 0 || y == boardSize)
                                return;
                            newPoint.set(x, y);
                        } while (! legalMoves.contains(newPoint));
                        moveStone(newPoint);
					}
					else
					{
						if (lastPoint != null)
							setStone();
					}
			}
		}		
		
		/**
		 * Runs after the gesture detector on every ACTION_UP, so a tap flag set by onSingleTapUp
		 * for this touch is cleared before the next one.
		 */
		void onUp() {
			if( ! _interactionLocked) {
				if (! _wasTapUp) {
				}
				_wasTapUp = false;
			}
		}
	}

	/**
	 * Needs _boardWidth/_boardHeight from surfaceChanged. Geometry is built in shape units (pixels
	 * times 100) and PathShape.resize scales it back: a 720 px side with 19 lines gives 72000
	 * units and a cell of about 3789 units, or 37.89 px.
	 */
	protected void initBoard(final int boardSize) {
		System.out.println("Zoom initBoard Start");
		_boardSize = boardSize;

		// The board is the square of the shorter surface side.
		final int firstCursorPosition = (_boardWidth>_boardHeight) ?_boardHeight : _boardWidth;

		final int w = _boardWidth;
		final int h = _boardHeight;

		System.out.println("w : " + w + " , h : " + h);

		final float shapeBoardWidth = _SHAPE_FACTOR * firstCursorPosition; //board width in shape units
		final float _firstCellWidth = _SHAPE_FACTOR * firstCursorPosition / boardSize;
		final float _firstCellWidthDIV2 = _firstCellWidth / 2;
		_realCellWidth = _firstCellWidth / _SHAPE_FACTOR;
		_realCellWidthDIV2 = _firstCellWidthDIV2 / _SHAPE_FACTOR;
		_intCellWidth = (int) _realCellWidth;
		_cellWidthDIV2 = _realCellWidthDIV2;
		_intCellWidthDIV2 = (int) _realCellWidthDIV2;

		System.out.println("intCellWidth ; " + _intCellWidth);
		// The active geometry must be set here, before the markers are converted below, because
		// point2Coord reads these fields.
		_activeCellWidth = _realCellWidth;
		_activeXBoardOffset = _xBoardOffset;	
		_activeYBoardOffset = _yBoardOffset;
		
		final Resources resources = _sendBoardSettingActivity.mResources;
		
		final Path gridPath = new Path();
		// Each line runs from the centre of the first cell to the centre of the last one, so the
		// outer lines sit half a cell inside the board edge.
		final float width = shapeBoardWidth - _firstCellWidthDIV2; //end of each grid line
		for (int i = 0; i < boardSize; i++) {
			final float ij = _firstCellWidthDIV2 + i * _firstCellWidth;
			gridPath.moveTo(_firstCellWidthDIV2, ij);
			gridPath.lineTo(width, ij);

			gridPath.moveTo(ij, _firstCellWidthDIV2);
			gridPath.lineTo(ij, width);
		}

		_gridShape = new PathShape(gridPath, shapeBoardWidth, shapeBoardWidth);
		_gridShape.resize(firstCursorPosition, firstCursorPosition);
				
		final Path markersPath = new Path();
		List<Point> markersPoints = _zoomBoardMarkers;
		markersPoints.clear();
		// points2Coords converts the Point objects in the activity's list to pixel coordinates in
		// place, including the board offset.
		markersPoints.addAll(points2Coords(_sendBoardSettingActivity.getZoomBoardMarkers()));
		final float markerDiamDIV2 = 3600f/boardSize;

		// Half a cell plus half a pixel in shape units, so each marker sits on the intersection at
		// the centre of its cell.
		final float __firstCellWidth = _firstCellWidthDIV2 + (_SHAPE_FACTOR/2);
		final float _xOffset = _xBoardOffset * _SHAPE_FACTOR;
		final float _yOffset = _yBoardOffset * _SHAPE_FACTOR;
		// The board offset is subtracted again because the markers shape is drawn on a canvas
		// already translated by that offset. The radius is 7200/boardSize units, about 3.8 px for
		// 19 lines.
		for (final Point point : markersPoints)
			markersPath.addCircle(point.x*_SHAPE_FACTOR + __firstCellWidth - _xOffset,
                                  point.y*_SHAPE_FACTOR + __firstCellWidth - _yOffset,
                                  2*markerDiamDIV2,
                                  Path.Direction.CW);

		_markersShape = new PathShape(markersPath, shapeBoardWidth, shapeBoardWidth);
		_markersShape.resize(firstCursorPosition, firstCursorPosition);
		
		_textPosUpper = new float[boardSize * 2]; //2 for x and y
		_textPosLower = new float[boardSize * 2]; //2 for x and y

		final float _realTextWidthDIV2 = _realCellWidthDIV2 / 2;
		final float upperY = _realCellWidthDIV2 - 3; //align off the top of the board a bit
		// Column letters sit just above the top edge row and just above the bottom edge of the
		// square board, 3 px inside in both cases.
		final float lowerY = firstCursorPosition - 3; //align off the bottom of the board a bit

		for (int _i = 0, _j = 0; _j < boardSize; _j++, _i += 2) {
			// Letter x sits three quarters of a cell into each column; e.g. with a 37.89 px cell,
			// column 0 is at about 28.4 px.
			final float upperXY = _realCellWidthDIV2 + _realTextWidthDIV2 + _j * _realCellWidth;
			_textPosUpper[_i] = upperXY;
			_textPosLower[_i] = upperXY;
			_textPosUpper[_i + 1] = upperY;
			_textPosLower[_i + 1] = lowerY;
		}
		
		// Every sprite is an _intCellWidth square, drawn in the board's shape space and scaled so
		// that the whole board width maps onto one cell.
		Bitmap blackStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig), whiteStoneBitmap, blackStoneMarkerBitmap, whiteStoneMarkerBitmap,
			     blackDeadStoneBitmap, whiteDeadStoneBitmap, blackTerritoryBitmap, whiteTerritoryBitmap;		
		_blackStoneBitmap = blackStoneBitmap;
		 
		final Canvas drawShapesCanvas = new Canvas(blackStoneBitmap);
				
		final float  _firstStoneRadius = shapeBoardWidth / 2;
		// The stone radius is half the cell minus one thirtieth of it, leaving a thin gap between
		// neighbouring stones.
		float  _realStoneRadius = _firstStoneRadius - shapeBoardWidth / 30;
		Path path = new Path();
		path.addCircle(_firstStoneRadius, _firstStoneRadius, _realStoneRadius, Path.Direction.CW);
		PathShape pathShape = new PathShape(path, shapeBoardWidth, shapeBoardWidth);
		pathShape.resize(_realCellWidth, _realCellWidth);
		Paint paint = new Paint(_xferModePaintSrc);
		paint.setStyle(Paint.Style.FILL);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		float  _realStoneRadiusDIV3 = _firstStoneRadius / 3;		
		final float shaderRadius =  _realStoneRadiusDIV3;		
		// The radial highlight is centred a third of a radius up and left of the centre, which
		// gives the black stone a lit spot.
		paint.setShader(new RadialGradient(_firstStoneRadius - _realStoneRadiusDIV3,
							          	   _firstStoneRadius - _realStoneRadiusDIV3,
							          	   shaderRadius,
										   resources.getColor(R.color.blackStoneHighlightColor),
					 				 	   _blackStoneColor,
							         	   Shader.TileMode.CLAMP));
		pathShape.draw(drawShapesCanvas, paint); //SHAPE를 Bitmap에 그리기

		// r divided by the square root of 2, so the gradient ends on the stone's rim along the
		// down-right diagonal.
		final float whiteShaderRadius = (float)Math.sqrt(_firstStoneRadius * _firstStoneRadius / 2f);
		_whiteStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		whiteStoneBitmap = _whiteStoneBitmap;
		drawShapesCanvas.setBitmap(whiteStoneBitmap);
		final int _whiteStoneColor = AutoMatchingSendZoomBoardViewTablet.this._whiteStoneColor;
		paint.setShader(
				new LinearGradient(_firstStoneRadius - _realStoneRadiusDIV3,				
								   _firstStoneRadius - _realStoneRadiusDIV3,
								   _firstStoneRadius + whiteShaderRadius,
								   _firstStoneRadius + whiteShaderRadius,
								   _whiteStoneColor,
								   resources.getColor(R.color.whiteStoneHighlightColor),
								   Shader.TileMode.CLAMP));

		pathShape.draw(drawShapesCanvas, paint);

		//the marker for white stones is drawn in the paint's default (black) color
		_whiteStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		whiteStoneMarkerBitmap = _whiteStoneMarkerBitmap;

		drawShapesCanvas.setBitmap(whiteStoneMarkerBitmap);
		// The same Path object is rewound and reused for each following sprite shape.
		path.rewind(); //add new the shape in the Bitmap of the next and rewind Path
		// The marker ring is 70% of the stone radius, stroked with a width of one ninth of the
		// cell's half-width.
		float  _markerRadius = _realStoneRadius * 0.7f;
		path.addCircle(_firstStoneRadius, _firstStoneRadius, _markerRadius, Path.Direction.CW);
		pathShape = new PathShape(path, shapeBoardWidth, shapeBoardWidth);
		pathShape.resize(_realCellWidth, _realCellWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(_firstStoneRadius / 9f);
		paint.setShader(null);
		pathShape.draw(drawShapesCanvas, paint);
		 
		_blackStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		blackStoneMarkerBitmap = _blackStoneMarkerBitmap;

		drawShapesCanvas.setBitmap(blackStoneMarkerBitmap);
		// The black-stone marker ring reuses the same ring shape in the white stone colour, so it
		// shows up on a dark stone.
		paint.setColor(_whiteStoneColor);
		pathShape.draw(drawShapesCanvas, paint);

		_whiteDeadStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		whiteDeadStoneBitmap = _whiteDeadStoneBitmap;

		drawShapesCanvas.setBitmap(whiteDeadStoneBitmap);
		path.rewind();
		// The dead-stone sprite is an X whose arms run from 1/7 to 6/7 of the cell. It is stroked
		// here in the white stone colour still set on the paint.
		float _crossStart = shapeBoardWidth / 7;
		final float _crossEnd = shapeBoardWidth - _crossStart;
		path.moveTo(_crossStart, _crossStart);
		path.lineTo(_crossEnd, _crossEnd);
		path.moveTo(_crossStart, _crossEnd);
		path.lineTo(_crossEnd, _crossStart);
		pathShape = new PathShape(path, shapeBoardWidth, shapeBoardWidth);
		pathShape.resize(_realCellWidth, _realCellWidth);
		paint.setStrokeWidth(shapeBoardWidth / 15);
		paint.setStrokeCap(Paint.Cap.ROUND);
		pathShape.draw(drawShapesCanvas, paint);

		_blackDeadStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		blackDeadStoneBitmap = _blackDeadStoneBitmap;

		// The same X is drawn again in the black stone colour with half the stroke width.
		drawShapesCanvas.setBitmap(blackDeadStoneBitmap);
		paint.setColor(_blackStoneColor);
		paint.setStrokeWidth(shapeBoardWidth / 30f);
		pathShape.draw(drawShapesCanvas, paint);

		_whiteTerritoryBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		whiteTerritoryBitmap = _whiteTerritoryBitmap;

		drawShapesCanvas.setBitmap(whiteTerritoryBitmap);
		paint.setColor(_whiteStoneColor);
		path.rewind();
		// The territory sprite is a filled square covering the middle third of the cell.
		float _rectStart = shapeBoardWidth / 3f;
		float _rectEnd = shapeBoardWidth - _rectStart;
		path.addRect(_rectStart, _rectStart, _rectEnd, _rectEnd, Path.Direction.CW);
		paint.setStyle(Paint.Style.FILL);
		pathShape = new PathShape(path, shapeBoardWidth, shapeBoardWidth);
		pathShape.resize(_realCellWidth, _realCellWidth);
		paint.setStrokeWidth(shapeBoardWidth / 15);
		paint.setStrokeCap(Paint.Cap.ROUND);
		pathShape.draw(drawShapesCanvas, paint);

		_blackTerritoryBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		blackTerritoryBitmap = _blackTerritoryBitmap;

		drawShapesCanvas.setBitmap(blackTerritoryBitmap);
		paint.setColor(_blackStoneColor);
		paint.setStrokeWidth(shapeBoardWidth / 30);
		pathShape.draw(drawShapesCanvas, paint);
	}
	
	/**
	 * Repaints the entire board bitmap: background, grid, markers, labels and stones, then a
	 * marker on the latest history stone. Each stone Point is rewritten in place to pixel
	 * coordinates, and the result is copied to the surface.
	 */
	void drawBoard(final List<Point> pBlackStones, final List<Point> pWhiteStones, final List<Point> pHistoryStones, final int pMoveHistoryOffset, final boolean pMarkBlack) {
		
		final Bitmap boardBitmap = _boardBitmap;
		final int boardWidth = _boardWidth;
		final int boardSize = _boardSize;
		final float realCellWidth = _realCellWidth;
		final float realTextWidthDIV2 = _realCellWidthDIV2;
		final Resources resources = _sendBoardSettingActivity.mResources;
		final Paint paint = new Paint(_xferModePaintSrc);
		paint.setColor(resources.getColor(R.color.boardColor));
		final Canvas boardCanvas = new Canvas(boardBitmap);
		boardCanvas.drawRect(0, 0, boardWidth, _boardHeight, paint);
		// The texture paint uses SRC_ATOP over the just-filled opaque colour, so the texture
		// blends with the board colour.
		boardCanvas.drawRect(0, 0, boardWidth, _boardHeight, _boardPaint);		

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setColor(resources.getColor(R.color.boardLineColor));
		boardCanvas.drawLine(0, 0, boardWidth, 0, paint);
		
		Point firstpoint = _zoomViewPoint;
		if(firstpoint == null)
		{
			if(_legalMoves.contains(_zoomViewPoint))
			{
				firstpoint = _zoomViewPoint;
			}
			else
				firstpoint = coord2Point(_intCellWidth, _intCellWidth);
		}
System.out.println(" zoomViewPoint.x : " + firstpoint.x + "\n zoomViewPoint.y : " + firstpoint.y);		
		
		_activeXBoardOffset = _xBoardOffset;	
		_activeYBoardOffset = _yBoardOffset;
		_activeCellWidth = _realCellWidth;
		final int activeIntCellWidth = _intCellWidth;
		final int activeIntCellWidthDIV2 = _intCellWidthDIV2;
		final float activeCellWidthDIV2 = _cellWidthDIV2;
		
		// The grid, markers and labels are defined relative to the board corner, so the canvas is
		// shifted by the board offset while they are drawn.
		boardCanvas.translate(_activeXBoardOffset, _activeYBoardOffset); 
		_activeIntCellWidth = activeIntCellWidth;
		_activeIntCellWidthDIV2 = activeIntCellWidthDIV2;
		// Resetting the gesture listener clears any moving stone, since a full repaint has just
		// removed it from the bitmap.
		_gestureListener.reset(_activeCellWidth); 
		
		_gridShape.draw(boardCanvas, paint);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		_markersShape.draw(boardCanvas, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(realTextWidthDIV2 - 2);
		final int _i = boardSize - 1;
		final float realCellWidhtDIV4 = realTextWidthDIV2 / 2;
		// Row numbers are baselined three quarters of a cell down within each row and centred a
		// quarter cell in from the left edge.
		final float Y = realTextWidthDIV2 + realCellWidhtDIV4;
		final float X = ((boardWidth>_boardHeight) ?_boardHeight : boardWidth) - realCellWidhtDIV4;
		// Rows are numbered from boardSize at the top down to 1 at the bottom. The right-hand copy
		// is skipped for the bottom row.
		for (int i = 0, j = boardSize; i < boardSize; i++, j--) {
			final float XY = Y + i * realCellWidth;
			String string = String.valueOf(j);
			boardCanvas.drawText(string, realCellWidhtDIV4, XY, paint);
			if (i < _i)
				boardCanvas.drawText(string, X, XY, paint);
		}

		final char[] POSITION_LETTERS_CHARS = _sendBoardSettingActivity.getPositionLettersChars();
		// Letters above the board use boardSize - 1 characters, while the row below uses all
		// boardSize characters.
		boardCanvas.drawPosText(POSITION_LETTERS_CHARS, 0, _i, _textPosUpper, paint);
		boardCanvas.drawPosText(POSITION_LETTERS_CHARS, 0, boardSize, _textPosLower, paint);
		
		// Stones are drawn without translation because point2Coord already adds the board offset.
		boardCanvas.translate(-_activeXBoardOffset, -_activeYBoardOffset); 
		
		drawStones(boardCanvas, pBlackStones, true, false, false, false);
		drawStones(boardCanvas, pWhiteStones, false, false, false, false);
				
		if (pHistoryStones != null) {
			// pMoveHistoryOffset hides the newest moves; e.g. with 10 history entries and an
			// offset of 2, the marker goes on entry 7.
			int _pHistoryStonesSize = pHistoryStones.size() - pMoveHistoryOffset;
			if (_pHistoryStonesSize > 0) {
				final Point lastStone = pHistoryStones.get(_pHistoryStonesSize - 1);
				if (lastStone != null)
					drawStone(boardCanvas, new Point(lastStone), pMarkBlack, true, false, false, false);
			}
		}

		drawBoard2Surface();
	}
	
	/**
	 * Releases the paints and recycles every sprite and the board bitmap, so none of them may be
	 * drawn again afterwards.
	 */
	public void destroyBitmap()
	{
		_xferModePaintSrc = null;
		_xferModePaintAtop = null;
		_xferModePaintAtopAlpha = null;

		_boardPaint = null;

		_bitmapConfig= null;

		_boardBitmap.recycle();
		_blackStoneBitmap.recycle();
		_whiteStoneBitmap.recycle();
		_blackStoneMarkerBitmap.recycle();
		_whiteStoneMarkerBitmap.recycle();
		_blackTerritoryBitmap.recycle();
		_whiteTerritoryBitmap.recycle();
		_blackDeadStoneBitmap.recycle();
		_whiteDeadStoneBitmap.recycle();

		_gridShape = null;
		_markersShape = null;

}
	
	/**
	 * Draws only into the board bitmap; nothing appears on screen until drawBoard2Surface copies
	 * it. pIsCoord tells drawStone whether the points are already pixel coordinates.
	 */
	void drawTerritory(final List<Point> pBlackTerritory, final List<Point> pWhiteTerritory, final boolean pIsCoord) {		
		final Canvas boardCanvas = new Canvas(_boardBitmap);
		drawStones(boardCanvas, pBlackTerritory, true, true, pIsCoord, false);
		drawStones(boardCanvas, pWhiteTerritory, false, true, pIsCoord, false);
	}

	/**
	 * Dead stones are drawn with the ordinary stone sprites and the alpha paint, which makes them
	 * look faded. Like drawTerritory, this writes only to the board bitmap.
	 */
	void drawDeadStones(final List<Point> pBlackDead, final List<Point> pWhiteDead) {
		final Canvas boardCanvas = new Canvas(_boardBitmap);
		drawStones(boardCanvas, pBlackDead, true, false, false, true);
		drawStones(boardCanvas, pWhiteDead, false, false, false, true);
	}
	
	void drawBlackDeadStones(final List<Point> pBlackDead) {
		
		final Canvas boardCanvas = new Canvas(_boardBitmap);
		drawStones(boardCanvas, pBlackDead, true, false, false, true);

	}
	void drawWhiteDeadStones(final List<Point> pWhiteDead) {
		
		final Canvas boardCanvas = new Canvas(_boardBitmap);
		drawStones(boardCanvas, pWhiteDead, false, false, false, true);

	}

	/**
	 * Copies the whole board bitmap to the screen. If the surface is not ready, lockCanvas returns
	 * null and nothing is drawn.
	 */
	public void drawBoard2Surface() {
		final SurfaceHolder surfaceHolder = _surfaceHolder;
		final Canvas screenCanvas = surfaceHolder.lockCanvas();
		if (screenCanvas != null) {
			screenCanvas.drawBitmap(_boardBitmap, 0, 0, _xferModePaintSrc);
			surfaceHolder.unlockCanvasAndPost(screenCanvas);
		}
	}

	/**
	 * Restores the previous stone's cell and both cursor strips from the board bitmap, then draws
	 * the stone at its new cell. pLastStone is rewritten into pixel coordinates by createCellRect,
	 * and the later cursor rectangles rely on that.
	 */
	private boolean drawMovingStone(final Point pMovingStone, final Point pLastStone) {
		final SurfaceHolder surfaceHolder = _surfaceHolder;
		if (pLastStone != null) {
			Rect rect = createCellRect(pLastStone);
			final int _boardWidth = this._boardWidth;
			final int _boardHeight = this._boardHeight;
			eraseCrossCursor(surfaceHolder, getCrossCursorRect(pLastStone, true, _boardWidth, _boardHeight));
			eraseCrossCursor(surfaceHolder, getCrossCursorRect(pLastStone, false, _boardWidth, _boardHeight));
			Canvas memCanvas = surfaceHolder.lockCanvas(rect);
			if (memCanvas != null) {
				memCanvas.drawBitmap(_boardBitmap, rect, rect, _xferModePaintSrc);
				surfaceHolder.unlockCanvasAndPost(memCanvas);
			}
		}
		return drawMovingStone(pMovingStone, true);
	}
	/**
	 * Converts pMovingStone to pixels in place, draws the cross cursor, then repaints the cell
	 * from the board bitmap with the stone. A still-moving stone uses the alpha paint, and a
	 * placed one also gets the marker. Returns the activity's side-to-move flag.
	 */
	boolean drawMovingStone(final Point pMovingStone, final boolean pIsMoving) {
		
		final int _boardWidth = this._boardWidth;
		final int _boardHeight = this._boardHeight;
		Rect rect = createCellRect(pMovingStone);
		final SurfaceHolder surfaceHolder = _surfaceHolder;

		drawCrossCursor(surfaceHolder, pMovingStone, true, _boardWidth, _boardHeight);
		drawCrossCursor(surfaceHolder, pMovingStone, false, _boardWidth, _boardHeight);

		final boolean playerBlackMoves = _sendBoardSettingActivity.getGameInfo()._playerBlackMoves;
		// Locking only the cell rectangle keeps the update to a single cell, and the board bitmap
		// is copied first so the previous contents of that cell are cleared.
		Canvas memCanvas = surfaceHolder.lockCanvas(rect);
		if (memCanvas != null) {
			memCanvas.drawBitmap(_boardBitmap, rect, rect, _xferModePaintSrc);
			drawStone(memCanvas, pMovingStone, playerBlackMoves, false, false, true, pIsMoving);
			if (pIsMoving == false) {
				drawStone(memCanvas, pMovingStone, playerBlackMoves, true, false, true, pIsMoving);
			}
			surfaceHolder.unlockCanvasAndPost(memCanvas);
		}
		return playerBlackMoves;
	}

	/**
	 * Undoes a cursor strip by copying the same rectangle back from the board bitmap.
	 */
	private void eraseCrossCursor(final SurfaceHolder pSurfaceHolder, final Rect pCrossCursorRect) {
		Canvas memCanvas = pSurfaceHolder.lockCanvas(pCrossCursorRect);
		if (memCanvas != null) {
			memCanvas.drawBitmap(_boardBitmap, pCrossCursorRect, pCrossCursorRect, _xferModePaintSrc);
			pSurfaceHolder.unlockCanvasAndPost(memCanvas);
		}
	}
	
	private void drawCrossCursor(final SurfaceHolder pSurfaceHolder, final Point pPoint, final boolean pHorizontal, final int pWidth, final int pHeight) {
		
		Rect rect = getCrossCursorRect(pPoint, pHorizontal, pWidth, pHeight);
		
		//the memCanvas obtained from pHolder.lockCanvas(rect) may be different, due to double buffering of PING_PONG surfaces in Android
		final Canvas memCanvas = pSurfaceHolder.lockCanvas(rect);
		if (memCanvas != null) {		
			final Rect clipBounds = memCanvas.getClipBounds();
			// A clip starting at the surface origin means the whole surface was handed back
			// instead of the strip. The strip is then restored from the board bitmap and the call
			// retried, and on the third try the line is drawn anyway.
			if (clipBounds.top != 0 || clipBounds.left != 0 || _numDrawCrossCursorInvocations > 1) {
				_numDrawCrossCursorInvocations = 0;
				memCanvas.drawLine(rect.left, rect.top, pHorizontal ? rect.right : rect.left, pHorizontal ?  rect.top : rect.bottom, _crossCursporPaint);
				pSurfaceHolder.unlockCanvasAndPost(memCanvas);
			}
			else { //the whole surface was locked; redraw the area from the board bitmap and try again
				memCanvas.drawBitmap(_boardBitmap, rect, rect, _xferModePaintSrc);
				pSurfaceHolder.unlockCanvasAndPost(memCanvas);
				++_numDrawCrossCursorInvocations;
				drawCrossCursor(pSurfaceHolder, pPoint, pHorizontal, pWidth, pHeight);
			}
		}
	}

	/**
	 * Strips one cursor stroke wide across the full surface, starting at the truncated half-cell
	 * offset from the point's pixel corner. pPoint must already be in pixel coordinates.
	 */
	private Rect getCrossCursorRect(final Point pPoint, final boolean pHorizontal, final int pWidth, final int pHeight) {
		
		return pHorizontal ?
				new Rect(
					0, 
					pPoint.y + _activeIntCellWidthDIV2,
					pWidth,
					pPoint.y + _activeIntCellWidthDIV2 + _crossCursorStrokeWidth) :
				new Rect(
					pPoint.x + _activeIntCellWidthDIV2,
					0,
					pPoint.x + _activeIntCellWidthDIV2 + _crossCursorStrokeWidth,
					pHeight);
	}

	private void drawStones(final Canvas pCanvas, final List<Point> pStones, final boolean pBlack, final boolean pTerritory, final boolean pIsCoord, final boolean pPaintAlpha) {
		if (pStones != null)
			for (final Point point : pStones)
				drawStone(pCanvas, point, pBlack, false, pTerritory, pIsCoord, pPaintAlpha);
	}
	
	/**
	 * When pIsCoord is false, pPoint is converted to pixel coordinates in place, so callers that
	 * need the cell indices afterwards pass a copy.
	 */
	private void drawStone(final Canvas pCanvas, final Point pPoint, final boolean pBlack, final boolean pMark, final boolean pTerritory, final boolean pIsCoord, final boolean pPaintAlpha) {
		
		if (! pIsCoord)
			point2Coord(pPoint);
		final int x = pPoint.x;
		final int y = pPoint.y;
		
		if (pMark)
			pCanvas.drawBitmap(pBlack ? _blackStoneMarkerBitmap : _whiteStoneMarkerBitmap, x, y, _xferModePaintAtop);
		else {

			pCanvas.drawBitmap(pBlack ? (pTerritory ? _blackTerritoryBitmap : _blackStoneBitmap) :
						 		  (pTerritory ? _whiteTerritoryBitmap : _whiteStoneBitmap),
							   x,
							   y,
							   pPaintAlpha ? _xferModePaintAtopAlpha : _xferModePaintAtop);
			
		}
	}
	
	/**
	 * Also rewrites pStone into pixel coordinates. For cell (3,2) with a 37.89 px cell and a y
	 * offset of 120, pStone becomes (113,195) and the rectangle runs to (150,232).
	 */
	private Rect createCellRect(final Point pStone) {
        point2Coord(pStone);
		final int cellWidth = _activeIntCellWidth;
		final int x = pStone.x;
		final int y = pStone.y;
		return new Rect(x, y, x + cellWidth, y + cellWidth);
	}
	
	private void point2Coord(final Point pPoint) {	
		final float activeCellWidth = _activeCellWidth;
		// Cell index times cell width plus the board offset, truncated to whole pixels.
		pPoint.set((int)(pPoint.x * activeCellWidth + _activeXBoardOffset), (int)(pPoint.y * activeCellWidth + _activeYBoardOffset));
	}

	/**
	 * Same truncating division as the listener's coord2Point, without the logging.
	 */
	private Point coord2Point(final float pX, final float pY)
	{
		final float cellWidth = _activeCellWidth;
		return new Point((int)(pX/cellWidth),(int)(pY/cellWidth));
	}
	
	/**
	 * Converts each Point in place and returns the same list.
	 */
	private List<Point> points2Coords(final List<Point> pPoints) {
		for (final Point point : pPoints)
			point2Coord(point);
		return pPoints;
	}
	/**
	 * Replaces the whole set; null leaves it empty, so every cell is then rejected with a hint.
	 */
	void setLegalMoves(final List<Point> pLegalMoves) {
		final Set<Point> legalMoves = _legalMoves; 
		legalMoves.clear();
		if (pLegalMoves != null)
			legalMoves.addAll(pLegalMoves);
	}
	
	void moveStone(final int pXIncrement, final int pYIncrement) {
		_gestureListener.moveStoneIncrementally(pXIncrement, pYIncrement);
	}
	
	/**
	 * Shown only when unlocked and the stone has been moved to a new cell since the last
	 * touch-down or reset.
	 */
	void showKeyUpHint(){
		if(_gestureListener._interactionLocked) return;
		else if(_gestureListener._stonePositionChanged) _gestureListener.showHint("이곳에는 둘수 없습니다.");		
	}
	

	
	/**
	 * The isFirstGame value selects which locked hint onScroll and onSingleTapUp show.
	 */
	void lockScreen(final boolean pLock, final int isFirstGame) {
		_gestureListener._interactionLocked = pLock;
		_isFirstGame = isFirstGame;
	}
	void showSettingBackground(final boolean pShow) {
		_sendBoardSettingActivity.mSettingView
			.setBackgroundDrawable(pShow ? _settingBackground : null);
	}
	
	/**
	 * The detector runs first so that onSingleTapUp can set the tap flag before onUp clears it;
	 * every event is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		_gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP)
			_gestureListener.onUp();
		
		return true;
	}

	
	@Override
	public void surfaceChanged(SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
		final boolean isLandscape = pWidth > pHeight;
		final int w = isLandscape ? pHeight : pWidth; //가로모드일 경우 세로길이를 기준으로 보드폭을 정한다.

		final AutoMatchingSendBaseActivity sendBoardSettingActivity = _sendBoardSettingActivity;
		final View settingView = sendBoardSettingActivity.mSettingView;
		final int settingViewWidth = settingView.getWidth();
		final int settingViewHeight = settingView.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(settingViewWidth, settingViewHeight, _bitmapConfig);
		final Resources resources = sendBoardSettingActivity.mResources;
		final Drawable drawable = resources.getDrawable(R.drawable.common_painting);
		final int intrinsicWidth = drawable.getIntrinsicWidth();
		final int intrinsicHeight = drawable.getIntrinsicHeight();
		drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
		final Canvas bitmapCanvas = new Canvas(bitmap);
		// The painting is scaled separately on each axis so it exactly fills the settings view,
		// without keeping its aspect ratio.
		bitmapCanvas.scale(settingViewWidth / (float)intrinsicWidth, settingViewHeight / (float)intrinsicHeight);
		drawable.draw(bitmapCanvas);
		try {
			_settingBackground = AutoMatchingSendMainActivity.newBitmapDrawable(resources, bitmap);
		}
		catch (Exception ignore) {
		}
		showSettingBackground(true);
		
		// The existing bitmap is only re-blitted when _boardWidth equals the shorter side, which
		// holds in portrait with an unchanged width.
		if(_boardBitmap != null && _boardWidth == w)
			drawBoard2Surface();
		else if (_boardBitmap == null)
		{
			bitmap = Bitmap.createBitmap(pWidth, pHeight, _bitmapConfig);
			_boardBitmap = bitmap;
			_boardWidth = pWidth;
			_boardHeight = pHeight;
			// Centres the square board along the longer side; e.g. a 1280x800 surface gives an x
			// offset of 240.
			if (isLandscape) {
				_yBoardOffset = 0;
				_xBoardOffset = (pWidth - pHeight) / 2;	
			} else {
				_xBoardOffset = 0;
				_yBoardOffset = (pHeight - pWidth) / 2;
			}			
			sendBoardSettingActivity.newGame();
		}
		else
		{
			sendBoardSettingActivity.drawSendZoomBoard(true);
		}
}

	
	@Override
	public void surfaceCreated (final SurfaceHolder pHolder) {}
	@Override
	public void surfaceDestroyed(final SurfaceHolder pHolder)  {
	}
	@Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        final int w = resolveSize(getSuggestedMinimumWidth(), pWidthMeasureSpec);
        // The height is the width plus 5%; e.g. a width of 720 gives 756.
        setMeasuredDimension(w, (int) (w + w / 100f * 5f));
    }
    
	/**
	 * Drops the references without recycling them, so the next surfaceChanged takes the branch
	 * that allocates a new board bitmap and calls newGame.
	 */
	public void resetAllBitmap() {
			_boardBitmap = null;
			_blackStoneBitmap = null;
			_whiteStoneBitmap = null;
			_blackStoneMarkerBitmap = null;
			_whiteStoneMarkerBitmap = null;
			_blackTerritoryBitmap = null;
			_whiteTerritoryBitmap = null;
			_gridShape = null;
			_markersShape = null;

		}

}
