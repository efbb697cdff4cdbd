/*
 * Draws a Go board into one off-screen bitmap, copies it onto a transparent SurfaceView, and turns
 * touches into board cells for the owning MainActivity. surfaceChanged sizes the bitmap, centres a
 * square board inside it and asks the activity to redraw. initBoard then prebuilds the grid, the
 * main-board markers, the label positions and one-cell stone, marker, dead-stone and territory
 * bitmaps at a 100x path scale. drawBoard repaints everything and posts it through
 * drawBoard2Surface. Grid positions become pixels by multiplying by the active cell width and
 * adding the board offset, which point2Coord does in place on the caller's Point objects.
 * BoardGestureListener reads the same width and offsets to snap a touch to a cell centre, and
 * drawBoard outlines that cell as a box cursor.
 */
package com.welvenor.bririvo.MainBoard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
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
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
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
import com.welvenor.bririvo.BririVo;
import com.welvenor.bririvo.Util.Generics;

import java.util.List;

/**
 * Expects its Context to be a MainActivity whose mResources is ready at construction, and whose
 * getGameGtp() and mGtp are ready by the time initBoard and drawBoard run.
 */
@SuppressWarnings("unused")
public class MainBoardView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "MainBoardView";

    /**
     * The constructor casts the Context to this type, so inflating the view in any other Context
     * throws ClassCastException.
     */
    final MainActivity _mainActivity;

    /**
     * Number of lines per side, set by initBoard; it drives the cell width and every loop over
     * rows, columns and labels.
     */
    int _boardSize;
    int _boardWidth, _boardHeight; // 보드 비트맵의 가로세로 크기.
    /**
     * Pixel offsets that centre the square board in the bitmap. At most one is non-zero: half the
     * difference between the bitmap width and height.
     */
    int _xBoardOffset, _yBoardOffset;

    /**
     * The active copies are what point2Coord and the touch code read. initBoard and drawBoard both
     * reset them to the real cell width and offsets.
     */
    int _activeXBoardOffset;
    int _activeYBoardOffset;
    float _activeCellWidth;
    private int _activeIntCellWidth;
    private int _activeIntCellWidthDIV2;

    private int _blackStoneColor, _whiteStoneColor;

    private Bitmap _boardBitmap, _blackStoneBitmap, _whiteStoneBitmap;
    private Bitmap _blackTerritoryBitmap, _whiteTerritoryBitmap;
    private Bitmap _blackStoneLineBitmap, _whiteStoneLineBitmap;
    private Bitmap _blackStoneMarkerBitmap, _whiteStoneMarkerBitmap;
    private Bitmap _blackDeadStoneBitmap, _whiteDeadStoneBitmap;

    private PathShape _gridShape;

    private Paint _xferModePaintSrc, _xferModePaintAtop, _xferModePaintAtopAlpha;
    private Paint _boxCursorPaintLine, _boxCursporPaint, _boardPaint;

    /**
     * Interleaved x,y pairs, one per column, passed to drawPosText for the letter labels above and
     * below the grid.
     */
    private float[] _textPosUpper, _textPosLower;

    private Bitmap.Config _bitmapConfig;

    String _hintText;
    /**
     * Centre of the last touched cell in view pixels, set by onDown. The value 0,0 means no touch
     * yet, and drawBoxCursPor then skips the cursor.
     */
    float _eventX, _eventY;
    /**
     * Chooses which of ten hint strings a locked touch shows. Values outside 1 to 10 show no hint.
     */
    int _isFirstGame;
    Point _infoPoint;
    boolean _isZoom = true;

    private final GestureDetector _gestureDetector;
    private final SurfaceHolder _surfaceHolder;

    /**
     * Marker positions, which initBoard has already converted to the pixel top-left corners of
     * their cells.
     */
    private final List<Point> _mainBoardMarkers = Generics.newArrayList();

    private float _cellWidthDIV2;
    /**
     * The real values are the cell width and half width in pixels. The int values are the same
     * numbers truncated for bitmap sizes, so 37.89 and 18.95 become 37 and 18.
     */
    private float _realCellWidth, _realCellWidthDIV2;
    private int _intCellWidth, _intCellWidthDIV2;

    /**
     * Paths are laid out at 100 times pixel scale and shrunk back by PathShape.resize, so a 37.89
     * px cell is 3789 path units.
     */
    private final float _SHAPE_FACTOR = 100.0f;
    /**
     * Display size in pixels, read by the constructor and copied to the activity.
     */
    int Measuredwidth = 0;
    int Measuredheight = 0;

    /**
     * One Toast is reused by showHint for every hint text.
     */
    final Toast _tapHint;
    private final BoardGestureListener _gestureListener;

    private PathShape _markersShape;

    /**
     * Reads the display size with getSize from API 11 on, and with the older getWidth/getHeight
     * before that. Builds every Paint used later, prepares the hint Toast and registers as the
     * surface callback. It also stores itself in the activity's mMainBoardView, so the activity
     * can reach the view as soon as inflation constructs it.
     */
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public MainBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG , "생성자");
        _mainActivity = (MainActivity) context;
        _mainActivity.mMainBoardView = this;

        Point size = new Point();
        WindowManager w = ((MainActivity) context).getWindowManager();
        if (Build.VERSION.SDK_INT >= 11) {
            w.getDefaultDisplay().getSize(size);
            Measuredwidth = size.x;
            Measuredheight = size.y;
        } else {
            Display d = w.getDefaultDisplay();
            Measuredwidth = d.getWidth();
            Measuredheight = d.getHeight();
        }

        _mainActivity.Measuredheight = Measuredheight;
        _mainActivity.Measuredwidth = Measuredwidth;

        final Resources resources = _mainActivity.mResources;

        _xferModePaintSrc = new Paint();
        _xferModePaintSrc.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        _xferModePaintAtop = new Paint();
        _xferModePaintAtop.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // Copy of the SRC_ATOP paint with the resource alpha. drawStone uses it for dead stones so
        // they appear faded over what is already drawn.
        _xferModePaintAtopAlpha = new Paint(_xferModePaintAtop);

        _xferModePaintAtopAlpha.setAlpha(resources.getInteger(R.integer.movingStoneAlphaTransperency));

        // The dashed cursor outline replaces the pixels under it with SRC, while the cursor fill
        // blends on with SRC_ATOP.
        _boxCursorPaintLine = new Paint(_xferModePaintSrc);
        _boxCursporPaint = new Paint(_xferModePaintAtop);

        _boardPaint = new Paint(_xferModePaintAtop);

        _bitmapConfig = Bitmap.Config.ARGB_8888;

        //Draw Box Cursor
        final DashPathEffect dashEffect = new DashPathEffect(new float[] { 5, 5 }, 1);
        _boxCursorPaintLine.setStyle(Paint.Style.STROKE);
        _boxCursorPaintLine.setStrokeWidth(3);
        _boxCursorPaintLine.setPathEffect(dashEffect);
        _boxCursorPaintLine.setColor(resources.getColor(R.color.Color_Red));

        _boxCursporPaint.setStyle(Paint.Style.FILL);
        _boxCursporPaint.setColor(resources.getColor(R.color.Color_Red));
        _boxCursporPaint.setAlpha(300);

        // The texture is mirrored in both directions so a drawable smaller than the board tiles
        // across it. drawBoard then lays it at alpha 190 over the flat board colour.
        _boardPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(resources, R.drawable.common_board),
                Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        _boardPaint.setAlpha(190);

        // 돌 색상.
        _blackStoneColor = resources.getColor(R.color.blackStoneColor);
        _whiteStoneColor = resources.getColor(R.color.whiteStoneColor);

        // 터치 힌트 Toast 준비.
        _tapHint = Toast.makeText(_mainActivity.getApplicationContext(), resources.getText(R.string.tapHintText), Toast.LENGTH_SHORT);
        _tapHint.setGravity(Gravity.TOP, 0, 0);
        View tapHintView = _tapHint.getView();
        // The gravity change only applies when the Toast's default view is a LinearLayout whose
        // first child is a TextView. Any other layout keeps its own text alignment.
        if (tapHintView instanceof LinearLayout) {
            View tapHintTV = ((LinearLayout) tapHintView).getChildAt(0);
            if ((tapHintTV != null) && (tapHintTV instanceof TextView)) ((TextView) tapHintTV).setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // 서피스 대상 뷰 설정.
        _surfaceHolder = getHolder();
        // With a transparent format the surface has an alpha channel, which drawBoard2Surface's
        // SRC copy writes straight through from the bitmap.
        _surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Registering here makes surfaceChanged the place where the board bitmap is first created.
        _surfaceHolder.addCallback(this);

        // 터치 이벤트 관리 설정.
        _gestureListener = new BoardGestureListener();
        _gestureDetector = new GestureDetector(context, _gestureListener);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int pWidth, int pHeight) {
    	Log.d(TAG , "surfaceChanged");
    	
        // A zero size falls back to the last size stored in BririVo; a non-zero size is stored
        // there for later calls.
        final int w, h;
        if ((pWidth == 0) || (pHeight == 0)) {
            w = BririVo._main_board_width;
            h = BririVo._main_board_height;
        } else {
            w = pWidth;
            h = pHeight;
            BririVo._main_board_width = w;
            BririVo._main_board_height = h;
        }
        final boolean isLandscape = (w > h);
        
        Log.d(TAG , "surfaceChanged ,  isLandscape : " + isLandscape);

        final int boardWidth = isLandscape ? w : h;

        final MainActivity mainActivity = _mainActivity;

        // 보드 크기가 변경될 때만 새로 만든다.
        if ((_boardBitmap == null) || (_boardWidth != boardWidth)) {
            if (_boardBitmap == null) {
                _boardBitmap = Bitmap.createBitmap(w, h, _bitmapConfig);
                _boardWidth = w;
                _boardHeight = h;
                if (isLandscape) {
                    // Landscape 모드에서는 보드를 가로 방향 가운데에 둔다.
                    _xBoardOffset = (w - h) / 2;
                    _yBoardOffset = 0;
                } else {
                    // Portrait 모드에서는 보드를 세로 방향 가운데에 둔다.
                    _xBoardOffset = 0;
                    _yBoardOffset = (h - w) / 2;
                }
                // The game may have been drawn on the zoom board before this surface existed.
                mainActivity.drawMainBoard(true);

            } else {
                // 보드 크기가 바뀐 경우 다시 그린다.
                mainActivity.drawMainBoard(true);
            }
            Log.d(TAG, "pWidth : " + w + " , pHeight : " + h + " , boardWidth : " + boardWidth);
        } else {
            drawBoard2Surface();
        }
    }

    /**
     * Must run after surfaceChanged has set _boardWidth, _boardHeight and the offsets, and before
     * drawBoard, which uses every shape and bitmap built here. For a 720 px board of 19 lines, a
     * cell is 72000 / 19 = 3789.47 path units. That gives _realCellWidth 37.89 px, a half width of
     * 18.95, and truncated ints of 37 and 18.
     */
    protected synchronized void initBoard(int boardSize) {
    	Log.d(TAG , "initBoard");
        _boardSize = boardSize;

        int w = _boardWidth;
        int h = _boardHeight;
        int boardWidth = (w > h) ? h : w;
        System.out.println("w : " + w + " , h : " + h);

        final float shape_factor = _SHAPE_FACTOR;
        final float cellWidth = (float) boardWidth * shape_factor / boardSize;
        final float cwDIV2 = 0.5f * cellWidth;
        _realCellWidth = (float) cellWidth / shape_factor;
        _realCellWidthDIV2 = (float) cwDIV2 / shape_factor;
        _intCellWidth = (int) (_realCellWidth);
        _cellWidthDIV2 = _realCellWidthDIV2;
        _intCellWidthDIV2 = (int) (_realCellWidthDIV2);
        System.out.println("intCellWidth ; " + _intCellWidth );

        // The active values must be set before points2Coords below, because the marker conversion
        // reads them.
        _activeCellWidth = _realCellWidth;
        _activeXBoardOffset = _xBoardOffset;
        _activeYBoardOffset = _yBoardOffset;

        final Resources resources = _mainActivity.mResources;

        // 격자 그리기.
        Path gridPath = new Path();
        // 보드 테두리에서 약간 안쪽에서 시작.
        float start = cwDIV2;
        float end = boardWidth * shape_factor - cwDIV2;
        // Each pass draws one horizontal and one vertical line through a row of cell centres, so
        // the first line lies half a cell in from the edge: 18.95 px in the example above.
        for (int i = 0; i < boardSize; i++) {
            float aStone = start + i * cellWidth;
            gridPath.moveTo(start, aStone);
            gridPath.lineTo(end, aStone);
            gridPath.moveTo(aStone, start);
            gridPath.lineTo(aStone, end);
        }
        // The shape's logical size is 100 times the board, and resizing it to boardWidth scales
        // every path coordinate by 1/100 when drawn.
        _gridShape = new PathShape(gridPath, boardWidth * shape_factor, boardWidth * shape_factor);
        _gridShape.resize(boardWidth, boardWidth);

        //MainBoards_Marker 그리기

        final Path markersPath = new Path();
        _mainBoardMarkers.clear();
        // points2Coords rewrites the Points returned by the game engine in place, turning them
        // into pixel top-left corners that include the board offset.
        _mainBoardMarkers.addAll(points2Coords(_mainActivity.getGameGtp().getMainboardMarkers()));
        // The circle radius is 2 * 3600 / boardSize path units, which after scaling is 72 /
        // boardSize px whatever the screen size, for example 3.79 px on 19 lines.
        final float MarkerScale = 3600.f / boardSize;
        final float MarkerRadius = MarkerScale;
        final float MarkerStart = start + 50.0f;
        // The offset is subtracted back out because drawBoard draws this shape on a canvas already
        // translated by it. MarkerStart moves from the cell corner to its centre: half a cell plus
        // 50 units, or 0.5 px.
        final float MakerOffsetX = _xBoardOffset * shape_factor;
        final float MakerOffsetY = _yBoardOffset * shape_factor;
        for (Point point : _mainBoardMarkers) {
            markersPath.addCircle(point.x * shape_factor + MarkerStart - MakerOffsetX, point.y * shape_factor + MarkerStart - MakerOffsetY,
                    2.f * MarkerRadius, Path.Direction.CW);
        }
        _markersShape = new PathShape(markersPath, boardWidth * shape_factor, boardWidth * shape_factor);
        _markersShape.resize(boardWidth, boardWidth);

        _textPosUpper = new float[boardSize * 2];
        _textPosLower = new float[boardSize * 2];
        // Label x starts three quarters of a cell in and steps one cell per column. Upper labels
        // sit 3 px above the half-cell line, lower ones 3 px above the board's bottom edge. For 19
        // lines on 720 px this gives x0 28.42, upper y 15.95 and lower y 717.
        float startText = _realCellWidthDIV2;
        // 상단에는 텍스트 좀 더 위로 올려서...
        float startUpper = _realCellWidthDIV2 - 3;
        float startLower = boardWidth - 3;
        float quarter = _realCellWidthDIV2 / 2f;
        startText += quarter;

        int pos = 0;
        for (int i = 0; i < boardSize; i++, pos += 2) {
            float localText = startText + i * _realCellWidth;
            _textPosLower[pos] = localText;
            _textPosUpper[pos] = localText;
            _textPosUpper[pos + 1] = startUpper;
            _textPosLower[pos + 1] = startLower;
        }

        // Each piece bitmap is one truncated cell square. Its path is drawn in full-board path
        // units and resized to the real cell width. So on a 720 px board, a centre of 36000 and a
        // radius of 36000 - 2400 = 33600 become about 18.95 px and 17.68 px.
        _blackStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        Canvas tempCanvas = new Canvas(_blackStoneBitmap);
        float stoneCenter = boardWidth * shape_factor / 2;
        float stoneRadius = stoneCenter - boardWidth * shape_factor / 30;
        Path stonePath = new Path();
        stonePath.addCircle(stoneCenter, stoneCenter, stoneRadius, Path.Direction.CW);
        PathShape stonePathShape = new PathShape(stonePath, boardWidth * shape_factor, boardWidth * shape_factor);
        stonePathShape.resize(_realCellWidth, _realCellWidth);

        // This one Paint is reused for every piece. Each step inherits colour, style, stroke and
        // shader from the steps before it, so reordering these blocks changes the pieces' colours
        // and line widths.
        Paint blackStonePaint = new Paint(_xferModePaintSrc); // SRC 모드의 Paint 사용.
        blackStonePaint.setStyle(Paint.Style.FILL);
        blackStonePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // glass 하이라이트 처리를 위한 점 위치.
        float highlight = stoneCenter - stoneCenter / 3;

        // Gradient coordinates are in the same unscaled path units, because PathShape draws by
        // scaling the canvas. The highlight is centred at two thirds of the stone centre, with a
        // radius of one third of it.
        blackStonePaint.setShader(new RadialGradient(highlight, highlight, stoneCenter / 3,
                resources.getColor(R.color.blackStoneHighlightColor), _blackStoneColor, Shader.TileMode.CLAMP));
        stonePathShape.draw(tempCanvas, blackStonePaint);

        // 흰 돌 비트맵.
        _whiteStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        tempCanvas.setBitmap(_whiteStoneBitmap);
        // The white stone shades along the diagonal from the highlight point to centre + centre /
        // sqrt 2. On a 720 px board that runs from 24000 to about 61456 units.
        blackStonePaint.setShader(new LinearGradient(highlight, highlight, stoneCenter + (float) Math.sqrt(stoneCenter * stoneCenter / 2),
                stoneCenter + (float) Math.sqrt(stoneCenter * stoneCenter / 2), _whiteStoneColor, resources.getColor(R.color.whiteStoneHighlightColor),
                Shader.TileMode.CLAMP));
        stonePathShape.draw(tempCanvas, blackStonePaint);

        // 흰돌 마커 비트맵.
        _whiteStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        tempCanvas.setBitmap(_whiteStoneMarkerBitmap);

        stonePath.rewind();
        // The ring is 70% of the stone radius and stroked centre / 9 units wide. With the shader
        // cleared, the paint's colour applies, and since none has been set yet, the white-stone
        // ring uses the Paint default of opaque black.
        stonePath.addCircle(stoneCenter, stoneCenter, stoneRadius * 0.7f, Path.Direction.CW);
        PathShape stonePathPathShape = new PathShape(stonePath, boardWidth * shape_factor, boardWidth * shape_factor);
        stonePathPathShape.resize(_realCellWidth, _realCellWidth);
        blackStonePaint.setStyle(Paint.Style.STROKE);
        blackStonePaint.setStrokeWidth(stoneCenter / 9.f);
        blackStonePaint.setShader(null);
        stonePathPathShape.draw(tempCanvas, blackStonePaint);

        // 검은돌 마커 비트맵.
        _blackStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        tempCanvas.setBitmap(_blackStoneMarkerBitmap);
        // The black-stone ring takes the white stone colour so it stands out against the stone
        // beneath it.
        blackStonePaint.setColor(_whiteStoneColor);
        stonePathPathShape.draw(tempCanvas, blackStonePaint);

        // 하얀 Dead 돌 비트맵.
        _whiteDeadStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        tempCanvas.setBitmap(_whiteDeadStoneBitmap);
        stonePath.rewind();
        // An X running from 1/7 to 6/7 of the cell. The white one keeps the white colour from the
        // marker step and a round-capped stroke 1/15 wide; the black one below narrows it to 1/30.
        start = boardWidth * shape_factor / 7;
        end = boardWidth * shape_factor - start;
        stonePath.moveTo(start, start);
        stonePath.lineTo(end, end);
        stonePath.moveTo(start, end);
        stonePath.lineTo(end, start);
        stonePathShape = new PathShape(stonePath, boardWidth * shape_factor, boardWidth * shape_factor);
        stonePathShape.resize(_realCellWidth, _realCellWidth);
        blackStonePaint.setStrokeWidth(boardWidth * shape_factor / 15);
        blackStonePaint.setStrokeCap(Paint.Cap.ROUND);
        stonePathShape.draw(tempCanvas, blackStonePaint);

        // black dead 돌.
        _blackDeadStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        tempCanvas.setBitmap(_blackDeadStoneBitmap);
        blackStonePaint.setColor(_blackStoneColor);
        blackStonePaint.setStrokeWidth(boardWidth * shape_factor / 30);
        stonePathShape.draw(tempCanvas, blackStonePaint);

        // 흰 영역.
        _whiteTerritoryBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        tempCanvas.setBitmap(_whiteTerritoryBitmap);
        blackStonePaint.setColor(_whiteStoneColor);
        stonePath.rewind();
        // A filled square over the middle third of the cell marks territory, first in the white
        // colour, then in the black one.
        start = boardWidth * shape_factor / 3;
        end = boardWidth * shape_factor - start;
        stonePath.addRect(start, start, end, end, Path.Direction.CW);
        blackStonePaint.setStyle(Paint.Style.FILL);
        stonePathShape = new PathShape(stonePath, boardWidth * shape_factor, boardWidth * shape_factor);
        stonePathShape.resize(_realCellWidth, _realCellWidth);
        blackStonePaint.setStrokeWidth(boardWidth * shape_factor / 15);
        blackStonePaint.setStrokeCap(Paint.Cap.ROUND);
        stonePathShape.draw(tempCanvas, blackStonePaint);

        // black 영역.
        _blackTerritoryBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        tempCanvas.setBitmap(_blackTerritoryBitmap);
        blackStonePaint.setColor(_blackStoneColor);
        blackStonePaint.setStrokeWidth(boardWidth * shape_factor / 30);
        stonePathShape.draw(tempCanvas, blackStonePaint);
    }

    /**
     * Repaints the whole board bitmap from scratch and posts it. Background, grid, markers and
     * labels go on a canvas translated to the board offset; stones, the last-move marker and the
     * box cursor are drawn after translating back, in view pixels. The stone lists hold grid
     * positions that drawStones converts in place. Passing the same Point objects to a later draw
     * without hasCoord set would therefore convert them twice.
     */
    synchronized void drawBoard(List<Point> blackList, List<Point> whiteList, List<Point> visitList, int historySize, boolean isBlack) {
    	Log.d(TAG , "drawBoard");
    	
        Bitmap boardBitmap = _boardBitmap;

        int boardWidth = _boardWidth;

        int boardSize = _boardSize;
        float cellWidth = _realCellWidth;
        float cwDIV2 = _realCellWidthDIV2;

        final Resources resources = _mainActivity.mResources;
        // A local copy, so setting the board colour leaves unchanged the shared SRC paint that
        // drawBoard2Surface uses.
        Paint _xferModePaintSrc = new Paint(this._xferModePaintSrc);
        _xferModePaintSrc.setColor(resources.getColor(R.color.boardColor));
        Canvas tempCanvas = new Canvas(boardBitmap);
        // The SRC fill replaces every pixel of the previous frame. The texture then blends over it
        // with SRC_ATOP at alpha 190.
        tempCanvas.drawRect(0, 0, boardWidth, _boardHeight, _xferModePaintSrc);
        tempCanvas.drawRect(0, 0, boardWidth, _boardHeight, _boardPaint);
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 0 draws hairlines, one pixel wide whatever the canvas scale.
        mPaint.setStrokeWidth(0);
        mPaint.setColor(resources.getColor(R.color.boardLineColor));
        tempCanvas.drawLine(0, 0, boardWidth, 0, mPaint);

        // Re-syncs the active values with the real ones and resets the gesture state, so later
        // touches map to the cell size that is actually shown.
        float xTranslate = _activeXBoardOffset = _xBoardOffset;
        float yTranslate = _activeYBoardOffset = _yBoardOffset;
        _activeCellWidth = _realCellWidth;
        final int intCellWidth = _intCellWidth;
        final int intCellWidthDIV2 = _intCellWidthDIV2;
        final float localCWDIV2 = _cellWidthDIV2;
        tempCanvas.translate(xTranslate, yTranslate);
        _activeIntCellWidth = intCellWidth;
        _activeIntCellWidthDIV2 = intCellWidthDIV2;

        _gestureListener.reset(_activeCellWidth);

        // 격자 그리기.
        _gridShape.draw(tempCanvas, mPaint);

        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        //MainBoard Marker Draw In Board
        _markersShape.draw(tempCanvas , mPaint);

        // 글자 그리기.
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Labels are half a cell minus 2 px tall, for example 16.95 px on a 37.89 px cell.
        mPaint.setTextSize(cwDIV2 - 2);

        final int lastIndex = boardSize - 1;

        // Row numbers count down from boardSize at the top, so on 19 lines "19" sits at y 28.42.
        // The left column is drawn for every row. The right column sits at min(bitmap width,
        // height) minus a quarter cell and is drawn for every row except the last.
        final float quarter = cwDIV2 / 2f;
        float startText = cwDIV2;
        startText += quarter;
        final int top = boardWidth > _boardHeight ? _boardHeight : boardWidth;
        final float finalWidth = top - quarter;

        for (int i = 0; i < boardSize; i++) {
            float aText = startText + i * cellWidth;
            final String numStr = String.valueOf(boardSize - i);
            tempCanvas.drawText(numStr, quarter, aText, mPaint);
            if (i < lastIndex) tempCanvas.drawText(numStr, finalWidth, aText, mPaint);
        }

        // The top row draws lastIndex letters and the bottom row draws boardSize letters, both
        // from the engine's position letter table.
        final char[] POSITION_LETTERS_CHARS = _mainActivity.mGtp._POSITION_LETTERS_CHARS;

        // 상단 글자 그리기.
        tempCanvas.drawPosText(POSITION_LETTERS_CHARS, 0, lastIndex, _textPosUpper, mPaint);

        // 하단 글자 그리기.
        tempCanvas.drawPosText(POSITION_LETTERS_CHARS, 0, boardSize, _textPosLower, mPaint);

        // 좌표계 원위치.
        tempCanvas.translate(-xTranslate, -yTranslate);

        // 바둑돌 그리기

        drawStones(tempCanvas, blackList, true, false, false, false, false);
        drawStones(tempCanvas, whiteList, false, false, false, false, false);

        // 마지막 둔 수에 표식 한다.
        if (visitList != null) {
            // Counts the visits before the last historySize entries; the marker goes on entry last
            // - 1. For example, 10 visits with historySize 2 marks index 7, while 2 visits with
            // historySize 2 marks nothing.
            final int last = visitList.size() - historySize;
            if (last > 0) {
                Point lastStone = visitList.get(last - 1);
                // The Point is copied because drawStone converts its argument in place, and
                // visitList has to keep its grid coordinates.
                if (lastStone != null) drawStone(tempCanvas, new Point(lastStone), isBlack, true, false, false, false, false);
            }
        }

        // The cursor uses _eventX and _eventY, which onDown has already set in view pixels.
        if(!_mainActivity.isHideBoxCursor)
        drawBoxCursPor(tempCanvas, _eventX, _eventY);

        drawBoard2Surface();
    }

    /**
     * Recycles every piece bitmap, freeing their memory, and drops the paints, bitmap config and
     * shapes. Unlike resetAllBitmap, nothing can draw with these bitmaps afterwards.
     */
    public void destroyBitmap() {
        this._xferModePaintSrc = null;
        this._xferModePaintAtop = null;
        this._xferModePaintAtopAlpha = null;
        this._boxCursporPaint = null;
        this._boardPaint = null;
        this._bitmapConfig = null;

        if (this._boardBitmap != null) this._boardBitmap.recycle();
        if (this._blackStoneBitmap != null) this._blackStoneBitmap.recycle();
        if (this._whiteStoneBitmap != null) this._whiteStoneBitmap.recycle();
        if (this._blackStoneMarkerBitmap != null) this._blackStoneMarkerBitmap.recycle();
        if (this._whiteStoneMarkerBitmap != null) this._whiteStoneMarkerBitmap.recycle();
        if (this._blackTerritoryBitmap != null) this._blackTerritoryBitmap.recycle();
        if (this._whiteTerritoryBitmap != null) this._whiteTerritoryBitmap.recycle();
        if (this._blackDeadStoneBitmap != null) this._blackDeadStoneBitmap.recycle();
        if (this._whiteDeadStoneBitmap != null) this._whiteDeadStoneBitmap.recycle();

        this._boardBitmap = null;
        this._blackStoneBitmap = null;
        this._whiteStoneBitmap = null;
        this._blackStoneMarkerBitmap = null;
        this._whiteStoneMarkerBitmap = null;
        this._blackTerritoryBitmap = null;
        this._whiteTerritoryBitmap = null;
        this._blackDeadStoneBitmap = null;
        this._whiteDeadStoneBitmap = null;
        this._gridShape = null;
        this._markersShape = null;
    }

    /**
     * Returns the live board bitmap itself, which later draws keep changing.
     */
    public Bitmap getBoardBitmap() {
        return _boardBitmap;
    }

    /**
     * When hasCoord is true, the Points are already pixels and are drawn as given; when false,
     * they are converted in place first. These helpers only draw into the bitmap, so nothing shows
     * until drawBoard2Surface posts it.
     */
    void drawTerritory(List<Point> blackList, List<Point> whiteList, boolean hasCoord) {
        Canvas blackCanvas = new Canvas(_boardBitmap);
        drawStones(blackCanvas, blackList, true, true, hasCoord, false, false);
        drawStones(blackCanvas, whiteList, false, true, hasCoord, false, false);
    }

    /**
     * With isBlack false and both territory flags true, drawStone picks the white dead-stone X, so
     * points in blackList get white X marks. drawWhiteGegaTerritory does the reverse.
     */
    void drawBlackGegaTerritory(List<Point> blackList, boolean hasCoord) {
        Canvas blackCanvas = new Canvas(_boardBitmap);
        drawStones(blackCanvas, blackList, false, true, hasCoord, false, true);
    }

    void drawWhiteGegaTerritory(List<Point> whiteList, boolean hasCoord) {
        Canvas whiteCanvas = new Canvas(_boardBitmap);
        drawStones(whiteCanvas, whiteList, true, true, hasCoord, false, true);
    }

    /**
     * Dead stones redraw the normal stone bitmaps with the faded alpha paint, over whatever the
     * board already shows.
     */
    void drawDeadStones(List<Point> blackList, List<Point> whiteList) {
        Canvas tempCanvas = new Canvas(_boardBitmap);
        drawStones(tempCanvas, blackList, true, false, false, true, false);
        drawStones(tempCanvas, whiteList, false, false, false, true, false);
    }

    void drawBlackDeadStones(List<Point> blackList) {
        Canvas tempCanvas = new Canvas(_boardBitmap);
        drawStones(tempCanvas, blackList, true, false, false, true, false);
    }

    void drawWhiteDeadStones(List<Point> whiteList) {
        Canvas tempCanvas = new Canvas(_boardBitmap);
        drawStones(tempCanvas, whiteList, false, false, false, true, false);
    }

    /**
     * lockCanvas returns null while no surface exists. In that case nothing is posted, and the
     * bitmap keeps the frame for a later call.
     */
    public void drawBoard2Surface() {
        final SurfaceHolder surfaceHolder = _surfaceHolder;
        Canvas canvas = surfaceHolder.lockCanvas();

        if (canvas != null) {
            // SRC copies the bitmap's pixels, alpha included, instead of blending them with the
            // previous frame.
            canvas.drawBitmap(_boardBitmap, 0, 0, _xferModePaintSrc);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Builds a square five cells wide centred on the touch, 2.5 cells to each side, then shifts it
     * back inside the bitmap. Clamping at the top also extends the bottom by half a cell, and
     * clamping at the bottom raises the top by half a cell. With 37.89 px cells and a touch at
     * 18.95, 18.95, left and top start at -75.79, so the rect becomes 0, 0, 189, 208.
     */
    private Rect getBoxCursorRect(float eventX, float eventY, boolean v) {
        Rect tempRect = null;
        if (v) {
            float mLeft = eventX - (2 * _realCellWidth + _realCellWidthDIV2);
            float mTop = eventY - (2 * _realCellWidth + _realCellWidthDIV2);
            float mRight = eventX + (2 * _realCellWidth + _realCellWidthDIV2);
            float mBottom = eventY + (2 * _realCellWidth + _realCellWidthDIV2);

            if (mLeft < 0) {
                float margin = Math.abs(mLeft);
                mLeft = mLeft + margin;
                mRight = mRight + margin;
            }
            if (mTop < 0) {
                float margin = Math.abs(mTop);
                mTop = mTop + margin;
                mBottom = mBottom + _realCellWidthDIV2 + margin;
            }
            if (mRight > _boardWidth) {
                float margin = mRight - _boardWidth;
                mLeft = mLeft - margin;
                mRight = mRight - margin;
            }

            if (mBottom > _boardHeight) {
                float margin = mBottom - _boardHeight;
                mBottom = mBottom - margin;
                mTop = mTop - (_realCellWidthDIV2 + margin);
            }

            tempRect = new Rect((int) mLeft, (int) mTop, (int) mRight, (int) mBottom);

        } else {
            float mLeft = eventX - (2 * _realCellWidth + _realCellWidthDIV2);
            float mTop = eventY - (2 * _realCellWidth + _realCellWidthDIV2);
            float mRight = eventX + (2 * _realCellWidth + _realCellWidthDIV2);
            float mBottom = eventY + (2 * _realCellWidth + _realCellWidthDIV2);

            if (mLeft < 0) {
                float margin = Math.abs(mLeft);
                mLeft = mLeft + margin;
                mRight = mRight + margin;
            }
            if (mTop < 0) {
                float margin = Math.abs(mTop);
                mTop = mTop + margin;
                mBottom = mBottom + _realCellWidthDIV2 + margin;
            }
            if (mRight > _boardWidth) {
                float margin = mRight - _boardWidth;
                mLeft = mLeft - margin;
                mRight = mRight - margin;
            }
            if (mBottom > _boardHeight) {
                float margin = mBottom - _boardHeight;
                mBottom = mBottom - margin;
                mTop = mTop - (_realCellWidthDIV2 + margin);
            }

            tempRect = new Rect((int) mLeft, (int) mTop, (int) mRight, (int) mBottom);
        }

        return tempRect;
    }

    private void drawBoxCursPor(Canvas tempCanvas, float eventX, float eventY) {
        // Both values are zero before any touch, so no cursor is drawn until onDown picks a cell.
        if (eventX != 0 || eventY != 0) {
            tempCanvas.drawRect(getBoxCursorRect(eventX, eventY, true), _boxCursporPaint);
            tempCanvas.drawRect(getBoxCursorRect(eventX, eventY, true), _boxCursorPaintLine);
        }
    }

    /**
     * A null list draws nothing; otherwise drawStone converts and draws each Point in list order.
     */
    private void drawStones(Canvas tempCanvas, List<Point> stones, boolean isBlack, boolean isTerritory, boolean hasCoord, boolean isDead,
            boolean isGegaTerritory) {
        if (stones == null) return;
        for (Point aPoint : stones) {
            drawStone(tempCanvas, aPoint, isBlack, false, isTerritory, hasCoord, isDead, isGegaTerritory);
        }
    }

    /**
     * Picks a bitmap from the flags and draws it with its top-left at the cell corner, so the
     * one-cell bitmap covers the cell. Markers ignore every other flag. With isGegaTerritory set,
     * the territory choice is the dead-stone X instead of the square. isDead only switches to the
     * faded paint.
     */
    private void drawStone(Canvas tempCanvas, Point point, boolean isBlack, boolean isMarker, boolean isTerritory, boolean hasCoord, boolean isDead,
            boolean isGegaTerritory) {
        if (!hasCoord) {
            point2Coord(point);
        }
        int x = point.x;
        int y = point.y;
        if (isMarker) {
            tempCanvas.drawBitmap(isBlack ? _blackStoneMarkerBitmap : _whiteStoneMarkerBitmap, x, y, _xferModePaintAtop);
        } else {
            if (isGegaTerritory) {
                Bitmap aTerritoryBitmap;
                if (isBlack) {
                    if (isTerritory) aTerritoryBitmap = _blackDeadStoneBitmap;
                    else aTerritoryBitmap = _blackStoneBitmap;
                } else {
                    if (isTerritory) aTerritoryBitmap = _whiteDeadStoneBitmap;
                    else aTerritoryBitmap = _whiteStoneBitmap;
                }

                tempCanvas.drawBitmap(aTerritoryBitmap, x, y, isDead ? _xferModePaintAtopAlpha : _xferModePaintAtop);
            } else {
                Bitmap aTerritoryBitmap;
                if (isBlack) {
                    if (isTerritory) aTerritoryBitmap = _blackTerritoryBitmap;
                    else aTerritoryBitmap = _blackStoneBitmap;
                } else {
                    if (isTerritory) aTerritoryBitmap = _whiteTerritoryBitmap;
                    else aTerritoryBitmap = _whiteStoneBitmap;
                }

                tempCanvas.drawBitmap(aTerritoryBitmap, x, y, isDead ? _xferModePaintAtopAlpha : _xferModePaintAtop);
            }
        }
    }

    /**
     * Converts a grid position to pixels in place, truncating. Column 3 with 37.89 px cells and
     * offset 420 gives (int) (3 * 37.89 + 420) = 533.
     */
    private void point2Coord(Point pPoint) {
        float cellWidth = _activeCellWidth;
        pPoint.set((int) (pPoint.x * cellWidth + _activeXBoardOffset), (int) (pPoint.y * cellWidth + _activeYBoardOffset));
    }

    /**
     * Converts each Point in place and returns the same list object.
     */
    private List<Point> points2Coords(List<Point> points) {
        for (Point aPoint : points) {
            point2Coord(aPoint);
        }
        return points;
    }

    /**
     * While the screen is locked, taps and scrolls only show the hint chosen by isFirstGame.
     */
    void lockScreen(boolean isLock, int isFirstGame) {
        _gestureListener._interactionLocked = isLock;
        _isFirstGame = isFirstGame;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 이벤트는 GestureDetector 에만 던짐.
        _gestureDetector.onTouchEvent(event);
        // ACTION_UP is forwarded to onUp separately. The event is always consumed, so the view
        // keeps receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) _gestureListener.onUp();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is the width plus 5%, so a width of 1080 gives a height of 1134.
        setMeasuredDimension(width, (int) (width + width / 100.0f * 5));
    }

    // 멤버 변수로 생성된 비트맵과 도형들을 null 로 다시 초기화한다.
    public void resetAllBitmap() {
        // Only drops the references, without recycling. The next surfaceChanged then sees a null
        // bitmap and creates a fresh one.
        _boardBitmap = null;
        _blackStoneBitmap = null;
        _whiteStoneBitmap = null;
        _blackStoneMarkerBitmap = null;
        _whiteStoneMarkerBitmap = null;
        _blackTerritoryBitmap = null;
        _whiteTerritoryBitmap = null;
        _blackDeadStoneBitmap = null;
        _whiteDeadStoneBitmap = null;
        _gridShape = null;
        _markersShape = null;
    }

    /**
     * Turns touches into cell selection and rate-limited hints. It reads the view's active cell
     * width and offsets, so touches only map correctly once drawBoard has run.
     */
    private final class BoardGestureListener extends GestureDetector.SimpleOnGestureListener {
        final int _HINT_DISPLAY_TIME_MILLIS = 2000;

        long _lastHintDisplayTime;
        final Resources resources;

        float _lastX, _lastY;
        float _cellWidthDIV2, _cellWidthDIV3;
        Point _lastPoint;

        /**
         * Set by lockScreen. When true, onDown and onScroll only show hints, and onUp does
         * nothing.
         */
        boolean _interactionLocked;
        boolean _stonePositionChanged;
        boolean _wasTapUp;

        private BoardGestureListener() {
            this.resources = _mainActivity.mResources;
        }

        /**
         * Called from drawBoard with the current cell width; _cellWidthDIV3 holds 1.5 cells.
         * _lastX and _lastY start at -cell - 1, so the last-cell range ends at -1 and any touch at
         * non-negative board coordinates counts as a new cell.
         */
        void reset(float cellWidth) {
            _cellWidthDIV2 = cellWidth / 2;
            _cellWidthDIV3 = cellWidth / 2 * 3;
            _lastPoint = null;
            _lastX = _lastY = -cellWidth - 1;
            _stonePositionChanged = false;
        }

        /**
         * Shows the Toast only when at least 2000 ms have passed since it was last shown. If the
         * last one was at 10000, a call at 11500 is dropped and one at 12000 shows.
         */
        void showHint(String key) {
            final long currTime = System.currentTimeMillis();
            if ((currTime - _HINT_DISPLAY_TIME_MILLIS) >= _lastHintDisplayTime) {
                _hintText = key;

                _tapHint.setText(_hintText);
                _tapHint.show();
                _lastHintDisplayTime = currTime;
            }
        }

        /**
         * Divides the pixel coordinates by the active cell width and truncates, without removing
         * the board offset. For example, 94.7 / 37.89 gives 2.
         */
        Point coord2Point(float eventX, float eventY) {
            final float cellWidth = _activeCellWidth;
            System.out.println("main BoardView \n x / activieCellWidth : " + (int) (eventX / cellWidth) + "\n y / activieCellWidth : "
                    + (int) (eventY / cellWidth));
            return new Point((int) (eventX / cellWidth), (int) (eventY / cellWidth));
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent aMotionMove, float distanceX, float distanceY) {

            if (_interactionLocked) {
                if (_isFirstGame == 1) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg1));
                } else if (_isFirstGame == 2) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg2));
                } else if (_isFirstGame == 3) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg3));
                } else if (_isFirstGame == 4) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg4));
                } else if (_isFirstGame == 5) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg5));
                } else if (_isFirstGame == 6) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg6));
                } else if (_isFirstGame == 7) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg7));
                } else if (_isFirstGame == 8) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg8));
                } else if (_isFirstGame == 9) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg9));
                } else if (_isFirstGame == 10) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg10));
                }
            }

            return true;
        }

        /**
         * Clears _wasTapUp at the end of every unlocked touch.
         */
        void onUp() {
            if (_interactionLocked) return;

            _wasTapUp = false;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            if (_interactionLocked) {
                if (_isFirstGame == 1) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg1));
                } else if (_isFirstGame == 2) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg2));
                } else if (_isFirstGame == 3) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg3));
                } else if (_isFirstGame == 4) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg4));
                } else if (_isFirstGame == 5) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg5));
                } else if (_isFirstGame == 6) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg6));
                } else if (_isFirstGame == 7) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg7));
                } else if (_isFirstGame == 8) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg8));
                } else if (_isFirstGame == 9) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg9));
                } else if (_isFirstGame == 10) {
                    showHint(resources.getString(R.string.mainActivity_board_click_msg10));
                }
            } else {
                // 현재 BOX CURSOR 의 X,Y 값을 판정해서 Event 별로 처리한다.
                _stonePositionChanged = false;
                // 칸 너비에 position [0 ~ 18]를 곱하고, 보드의 옵셋값을 더하면 실제 좌표가 나온다.
                float activeCellWidth = _realCellWidth;
                float realCellWidthHalf = _realCellWidthDIV2;
                int activeXBoardOffset = _activeXBoardOffset;
                int activeYBoardOffset = _activeYBoardOffset;
                // Board-relative touch position, used only for the last-cell test below.
                float eventX = event.getX() - activeXBoardOffset;
                float eventY = event.getY() - activeYBoardOffset;

                // Snaps the touch to the center of its cell, checking every line of the board. A cell's
                // left or top edge belongs to the cell before it, and a touch outside every cell
                // keeps the old _eventX or _eventY. Example: x 100, offset 0, 37.89 px cells gives
                // cell 2 and center 94.7.
                for (int i = 0; i < _boardSize; i++) {
                    if ((i * activeCellWidth) + activeXBoardOffset < event.getX() && event.getX() <= (i + 1) * activeCellWidth + activeXBoardOffset) {
                        _eventX = i * activeCellWidth + activeXBoardOffset + realCellWidthHalf;

                    }
                    if ((i * activeCellWidth) + activeYBoardOffset < event.getY() && event.getY() <= (i + 1) * activeCellWidth + activeYBoardOffset) {
                        _eventY = i * activeCellWidth + activeYBoardOffset + realCellWidthHalf;

                    }
                }

                // eventX , eventY is Board's Pixels XY Value.

                final float localCurrCellWidth = _activeCellWidth;

                if (!(eventX >= _lastX && eventX <= _lastX + localCurrCellWidth
                // 마지막 터치 칸과 다를 때만 다시 그린다.
                        && (eventY >= _lastY && eventY <= _lastY + localCurrCellWidth))) {
                    // The cell reported is the snapped centre, which still includes the board
                    // offset, divided by the cell width.
                    Point RePoint = coord2Point(_eventX, _eventY);
                    _mainActivity.sendZoomPointEvent(RePoint);
                    _mainActivity.drawMainBoard(false);
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent aMotionEvent) {
        }
    }
}
