/*
 * Tracks which stones are marked dead while a Go board is scored, and redraws the board each time
 * the marks change. passivityGeiga has to run first: it stores the views, game info and main
 * activity, and creates the ReSet_Go_Point group finder from the stone lists that setStones fills.
 * The four *Cal methods share one pattern. Each works on copies of the stone lists, adds to or
 * removes from _passivityGegaMoves, splits the marked points by colour, redraws living stones,
 * dead stones and territory, hands the marks to the zoom view and finally draws to the surface.
 * The two tap-driven methods also send the marks to the main activity as a vertex string.
 */
package com.welvenor.bririvo.MainBoard;

import android.graphics.Point;

import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.Util.Generics;

import java.util.Iterator;
import java.util.List;

public class GeigaInfo {

	private MainBoardView _mBoardView;
	private ZoomBoardView _zBoardView;
	private MainActivity _mainActivity;
	private ReceiveGameInfo _gameInfo;
	private GameGtp _gtp;
	private ReSet_Go_Point _mResetGoPoint;
	
	/**
	 * Stones of each colour as placed on the board. The fields are final, so these list objects
	 * never change after construction, and the *Cal methods read only copies of them.
	 */
	final List<Point> _blackStones = Generics.newArrayList();
	final List<Point> _whiteStones = Generics.newArrayList();
	
	/**
	 * _searchPoints holds the latest batch of points being added or removed. _passivityGegaMoves
	 * is the running set of points marked dead, kept free of duplicates and passed to the zoom
	 * view through setPassivityGeigaMoves.
	 */
	List<Point>_searchPoints = Generics.newArrayList();
	List<Point>_passivityGegaMoves = Generics.newArrayList();
	
	GeigaInfo () {}
	
	/**
	 * Must be called before any *Cal method, since they all use _mResetGoPoint, _mBoardView and
	 * _zBoardView set here. It also turns on passive scoring input on the zoom view.
	 */
	void passivityGeiga(ZoomBoardView pZoomBoardView,MainBoardView pMainBoardView,GameGtp pGtp,ReceiveGameInfo pGameInfo, MainActivity mainActivity){
		
		_mainActivity = mainActivity;
		_zBoardView = pZoomBoardView;
		_mBoardView = pMainBoardView;
		_gtp = pGtp;
		_gameInfo = pGameInfo;
		
		_zBoardView.passivityGeigaPermission(true);

		_mResetGoPoint = new ReSet_Go_Point();
		_mResetGoPoint.setBlackPoints(_blackStones);
		_mResetGoPoint.setWhitePoints(_whiteStones);
		_mResetGoPoint.setGameInfo(_gameInfo);
		_zBoardView._resetGoPoint = _mResetGoPoint;
	}

	
	/**
	 * Appends rather than replaces, so calling it twice with the same stones leaves each stone in
	 * the lists twice.
	 */
	public void setStones(List<Point> pBlackStones, List<Point> pWhiteStones){
		
		_blackStones.addAll(pBlackStones);
		_whiteStones.addAll(pWhiteStones);
		
	}
	
	/**
	 * Applies a list of dead stones received from elsewhere. New points are merged into the marked
	 * set, and the caller's list is emptied afterwards, so its contents are gone once this
	 * returns.
	 */
	void receivePassivityGeigaCal( List<Point> deadStones){
		// 1.각 Player의 돌 먼저 구분함. 
		MainBoardView	mBoardView				= _mBoardView;
		List<Point> 			deadBlackStones 		= Generics.newArrayList();
		List<Point>				deadWhiteStones 		= Generics.newArrayList();
		List<Point>				aliveBlackStones 		= _blackStones;
		List<Point> 			aliveWhiteStones 		= _whiteStones;
		List<Point>				passivityGeigaBlackStones 		= Generics.newArrayList();
		List<Point>				passivityGeigaWhiteStones 	= Generics.newArrayList();
		
		//3. 전달받은 위치값들 getStones를 통해서 _searchPoints에 저장 
		aliveBlackStones = getStones(_blackStones);
		aliveWhiteStones = getStones(_whiteStones);
		
		List<Point> 			_deadStones 				= deadStones;
		
		_mResetGoPoint._deadStones.clear();
		_searchPoints.clear();
		_searchPoints = getStones(_deadStones);
		
		//_searchPoints에 있는 목록들 중 없는 것만 _passivityGegaMoves에 추가
			Iterator<Point> it = _searchPoints.iterator();
			while(it.hasNext()){
				Point tmpPoint = it.next();
				
				// android.graphics.Point compares by x and y, so a point already marked at the
				// same spot is skipped; marks {(3,3)} plus input {(3,3),(4,3)} become
				// {(3,3),(4,3)}.
				if(_passivityGegaMoves.contains(tmpPoint) == false){
					_passivityGegaMoves.add(tmpPoint );
				}
			}
		
		System.out.println(_passivityGegaMoves.size());
		
		deadStones.clear();
		
		// A marked point counts as black if the black copy holds it and as white in every other
		// case, so a marked point with no stone on it is drawn on the white side.
		for (Point deadStone : getStones(_passivityGegaMoves)) {
				if(aliveBlackStones.contains(deadStone)){
					passivityGeigaBlackStones.add(deadStone);
				}else{
					passivityGeigaWhiteStones.add(deadStone);
				}
			}
		
		//	4. 처리된 죽은돌 지움
		//_blackStones, _whiteStones에서 삭제하지 않고 현재 살아있는 돌들중에서 죽은돌들 삭제된 값만 별도로 넣어줌. 
		removeDeadStones(passivityGeigaBlackStones, aliveBlackStones);
		removeDeadStones(passivityGeigaWhiteStones, aliveWhiteStones);
		
		//	5. 돌 새롭게 그림
		mBoardView.drawBoard(aliveBlackStones, aliveWhiteStones, null, 0, false);
		//	6. 죽은 돌들과 계가 영역 그림
		mBoardView.drawBlackDeadStones(passivityGeigaBlackStones);
		mBoardView.drawBlackGegaTerritory(passivityGeigaBlackStones,true);
		mBoardView.drawWhiteDeadStones(passivityGeigaWhiteStones);
		mBoardView.drawWhiteGegaTerritory(passivityGeigaWhiteStones,true);
		
		 _zBoardView.setPassivityGeigaMoves(_passivityGegaMoves);
		 
		// Drawing to the surface comes last, so the redrawn stones, dead stones and territory
		// appear together.
		mBoardView.drawBoard2Surface();
		
	}
	
	/**
	 * Reverses received marks: each given point still in the marked set is removed, then the board
	 * is redrawn from the remaining marks in the same way as in receivePassivityGeigaCal. The
	 * caller's list is left unchanged, and no vertex string is sent.
	 */
	void undoReceivePassivityGeigaCal( List<Point> removedeadstones){
		// 1.각 Player의 돌 먼저 구분함. 
		MainBoardView	mBoardView				= _mBoardView;
		List<Point>				removeDeadStones			= removedeadstones;
		List<Point> 			deadBlackStones 		= Generics.newArrayList();
		List<Point>				deadWhiteStones 		= Generics.newArrayList();
		List<Point>				aliveBlackStones 		= removeDeadStones;
		List<Point> 			aliveWhiteStones 		= removeDeadStones;
		List<Point>				passivityGeigaBlackStones 		= Generics.newArrayList();
		List<Point>				passivityGeigaWhiteStones 	= Generics.newArrayList();
		aliveBlackStones = getStones(_blackStones);
		aliveWhiteStones = getStones(_whiteStones);
		
		//3. 전달받은 위치값들 getStones를 통해서 _searchPoints에 저장 
		_mResetGoPoint._deadStones.clear();
		_searchPoints.clear();
		_searchPoints = getStones(removeDeadStones);
		
		//_searchPoints에 있는 점들을 _passivityGegaMoves에서 삭제
			Iterator<Point> it = _searchPoints.iterator();
			while(it.hasNext()){
				Point tmpPoint = it.next();
				
				if(_passivityGegaMoves.contains(tmpPoint) != false){
					_passivityGegaMoves.remove(tmpPoint );
				}
			}
			
		
		System.out.println(_passivityGegaMoves.size());
		
		for (Point deadStone : getStones(_passivityGegaMoves)) {
				if(aliveBlackStones.contains(deadStone)){
					passivityGeigaBlackStones.add(deadStone);
				}else{
					passivityGeigaWhiteStones.add(deadStone);
				}
			}
		
		//	4. 처리된 죽은돌 지움
		//_blackStones, _whiteStones에서 삭제하지 않고 현재 살아있는 돌들중에서 죽은돌들 삭제된 값만 별도로 넣어줌. 
		removeDeadStones(passivityGeigaBlackStones, aliveBlackStones);
		removeDeadStones(passivityGeigaWhiteStones, aliveWhiteStones);
		
		//	5. 돌 새롭게 그림
		mBoardView.drawBoard(aliveBlackStones, aliveWhiteStones, null, 0, false);
		//	6. 죽은 돌들과 계가 영역 그림
		mBoardView.drawBlackDeadStones(passivityGeigaBlackStones);
		mBoardView.drawBlackGegaTerritory(passivityGeigaBlackStones,true);
		mBoardView.drawWhiteDeadStones(passivityGeigaWhiteStones);
		mBoardView.drawWhiteGegaTerritory(passivityGeigaWhiteStones,true);
		
		 _zBoardView.setPassivityGeigaMoves(_passivityGegaMoves);
		 
		mBoardView.drawBoard2Surface();
		
	}	

	/**
	 * Handles a tap at pPoint: pointSearch returns the game info's existing marks plus the group
	 * found from the tap, and these are merged into the marked set before the usual split and
	 * redraw.
	 */
	void passivityGeigaCal( Point pPoint,ReceiveGameInfo pGameInfo,boolean pIsBlack){
		// 1.각 Player의 돌 먼저 구분함. 
		MainBoardView	mBoardView				= _mBoardView;
		List<Point> 			deadBlackStones 		= Generics.newArrayList();
		List<Point>				deadWhiteStones 		= Generics.newArrayList();
		List<Point>				aliveBlackStones 		= _blackStones;
		List<Point> 			aliveWhiteStones 		= _whiteStones;
		List<Point>				passivityGeigaBlackStones 		= Generics.newArrayList();
		List<Point>				passivityGeigaWhiteStones 	= Generics.newArrayList();
		
		//3. 찾은 위치값들 getStones를 통해서 _searchPoints에 저장 
		aliveBlackStones = getStones(_blackStones);
		aliveWhiteStones = getStones(_whiteStones);
		
		List<Point> 	_deadStones 					= pointSearch(pPoint,pGameInfo,pIsBlack);
		
		// Clearing the finder's list here does not empty _deadStones, because pointSearch copied
		// the found points into a new list of its own.
		_mResetGoPoint._deadStones.clear();
		_searchPoints.clear();
		_searchPoints = getStones(_deadStones);
		
		//_searchPoints에 있는 목록들 중 없는 것만 _passivityGegaMoves에 추가
			Iterator<Point> it = _searchPoints.iterator();
			while(it.hasNext()){
				Point tmpPoint = it.next();
				
				if(_passivityGegaMoves.contains(tmpPoint) == false){
					_passivityGegaMoves.add(tmpPoint );
				}
			}
		
		System.out.println(_passivityGegaMoves.size());
		
		_deadStones.clear();
		
		for (Point deadStone : getStones(_passivityGegaMoves)) {
				if(aliveBlackStones.contains(deadStone)){
					passivityGeigaBlackStones.add(deadStone);
				}else{
					passivityGeigaWhiteStones.add(deadStone);
				}
			}
		
		//	4. 처리된 죽은돌 지움
		//_blackStones, _whiteStones에서 삭제하지 않고 현재 살아있는 돌들중에서 죽은돌들 삭제된 값만 별도로 넣어줌. 
		removeDeadStones(passivityGeigaBlackStones, aliveBlackStones);
		removeDeadStones(passivityGeigaWhiteStones, aliveWhiteStones);
		
		//	5. 돌 새롭게 그림
		mBoardView.drawBoard(aliveBlackStones, aliveWhiteStones, null, 0, false);
		//	6. 죽은 돌들과 계가 영역 그림
		mBoardView.drawBlackDeadStones(passivityGeigaBlackStones);
		mBoardView.drawBlackGegaTerritory(passivityGeigaBlackStones,true);
		mBoardView.drawWhiteDeadStones(passivityGeigaWhiteStones);
		mBoardView.drawWhiteGegaTerritory(passivityGeigaWhiteStones,true);
		
		 _zBoardView.setPassivityGeigaMoves(_passivityGegaMoves);
		 
		 
		 // 죽은 돌들을 공백으로 구분한 좌표 문자열로 만듦
		 String	sendDStoneStr = null;
		 int dStonesCount = 0;
		
		 // Joins the marks into one string with single spaces, each converted by point2Vertex for
		 // a board of 19 lines; two marks give "v1 v2". With no marks the string stays null, and
		 // null is passed to setSendDeadStones.
		 for(Point dStone : _passivityGegaMoves){
			 if(dStonesCount == 0){
				 sendDStoneStr = _mainActivity.mGtp.point2Vertex(dStone, 19);
			 }else{
				 sendDStoneStr += " "+ _mainActivity.mGtp.point2Vertex(dStone, 19);
			 }
			 dStonesCount++;
		 }
		 
		 _mainActivity.setSendDeadStones(sendDStoneStr);
		 
		mBoardView.drawBoard2Surface();
		
	}

	/**
	 * Unmarks a tap. pointSearch still runs, which refreshes the finder and _searchPoints, but
	 * only the tapped point itself leaves the marked set, not the group found around it. The rest
	 * mirrors passivityGeigaCal, including sending the updated vertex string.
	 */
	void undoPassivityGeigaCal( Point pPoint,ReceiveGameInfo pGameInfo,boolean pIsBlack){
		// 1.각 Player의 돌 먼저 구분함. 
		MainBoardView	mBoardView				= _mBoardView;
		Point					undoPassivityGeigaPoint = new Point(pPoint.x,pPoint.y);
		List<Point> 			deadBlackStones 		= Generics.newArrayList();
		List<Point>				deadWhiteStones 		= Generics.newArrayList();
		List<Point>				aliveBlackStones 		= _blackStones;
		List<Point> 			aliveWhiteStones 		= _whiteStones;
		List<Point>				passivityGeigaBlackStones 		= Generics.newArrayList();
		List<Point>				passivityGeigaWhiteStones 	= Generics.newArrayList();
		
		//3. 찾은 위치값들 getStones를 통해서 _searchPoints에 저장 
		aliveBlackStones = getStones(_blackStones);
		aliveWhiteStones = getStones(_whiteStones);
		
		List<Point> 	_deadStones 					= pointSearch(pPoint,pGameInfo,pIsBlack);
		
		_mResetGoPoint._deadStones.clear();
		_searchPoints.clear();
		_searchPoints = getStones(_deadStones);
		
		//선택한 점만 _passivityGegaMoves에서 삭제
			if(_passivityGegaMoves.contains(undoPassivityGeigaPoint) != false){
				_passivityGegaMoves.remove(undoPassivityGeigaPoint);
			}
		
		System.out.println(_passivityGegaMoves.size());
		
		_deadStones.clear();
		
		for (Point deadStone : getStones(_passivityGegaMoves)) {
				if(aliveBlackStones.contains(deadStone)){
					passivityGeigaBlackStones.add(deadStone);
				}else{
					passivityGeigaWhiteStones.add(deadStone);
				}
			}
		
		//	4. 처리된 죽은돌 지움
		//_blackStones, _whiteStones에서 삭제하지 않고 현재 살아있는 돌들중에서 죽은돌들 삭제된 값만 별도로 넣어줌. 
		removeDeadStones(passivityGeigaBlackStones, aliveBlackStones);
		removeDeadStones(passivityGeigaWhiteStones, aliveWhiteStones);
		
		//	5. 돌 새롭게 그림
		mBoardView.drawBoard(aliveBlackStones, aliveWhiteStones, null, 0, false);
		//	6. 죽은 돌들과 계가 영역 그림
		mBoardView.drawBlackDeadStones(passivityGeigaBlackStones);
		mBoardView.drawBlackGegaTerritory(passivityGeigaBlackStones,true);
		mBoardView.drawWhiteDeadStones(passivityGeigaWhiteStones);
		mBoardView.drawWhiteGegaTerritory(passivityGeigaWhiteStones,true);
		
		 _zBoardView.setPassivityGeigaMoves(_passivityGegaMoves);
		 
		 
		 
		 // 죽은 돌들을 공백으로 구분한 좌표 문자열로 만듦
		 String	sendDStoneStr = null;
		 int dStonesCount = 0;
		
		 for(Point dStone : _passivityGegaMoves){
			 if(dStonesCount == 0){
				 sendDStoneStr = _mainActivity.mGtp.point2Vertex(dStone, 19);
			 }else{
				 sendDStoneStr += " "+ _mainActivity.mGtp.point2Vertex(dStone, 19);
			 }
			 dStonesCount++;
		 }
		 
		 _mainActivity.setSendDeadStones(sendDStoneStr);
		mBoardView.drawBoard2Surface();
	}
	
	
	//선택한 점을 기준으로 죽은말을 찾아서 그 목록을 돌려주는 코드
	private List<Point> pointSearch(Point pChoicePoint,ReceiveGameInfo pGameInfo,boolean pIsBlack){
		List<Point> 			searchPoints 			= Generics.newArrayList();
		int 				duplicateCount	= 0;
		
		// If the tapped point is not yet marked in the game info and marks already exist, the
		// result starts as a copy of those marks. The group found from the tap is added only if
		// none of its stones is already marked; otherwise only the tapped point is added. With
		// marks {A,B}, a found group {C,D} gives {A,B,C,D} and a found group {C,B} gives {A,B,C}.
		// An empty found group leaves duplicateCount at 0 and adds nothing, not even the tapped
		// point.
		if(	(pGameInfo._passivityGeigaMoves.contains(pChoicePoint) == false)	&&	//죽은말로 정해지지 않았고 이미 정해진 죽은말이 있을 경우
				((pGameInfo._passivityGeigaMoves.size() != 0)																					)	){
			searchPoints = getStones(pGameInfo._passivityGeigaMoves);
			_mResetGoPoint.setPoint(pChoicePoint);
			_mResetGoPoint.AutoFindPoints(pIsBlack	);
			if(		_mResetGoPoint._deadStones.size()						 	>	0							){
				for(Point tmpPoint : _mResetGoPoint._deadStones){
				if(searchPoints.contains(tmpPoint) !=false){
					duplicateCount++;
				}
				}
			}
			// 이미 정해진 죽은말과 겹치지 않으면 찾은 돌들을, 겹치면 선택한 점만 추가
			if( duplicateCount == 0	){
			searchPoints.addAll( _mResetGoPoint._deadStones );
			}else{
				searchPoints.add(pChoicePoint);
			}
		}else{
			// Reached when nothing is marked yet or the tapped point is already marked. The result
			// is only the found group, or the tapped point alone when the finder finds nothing;
			// existing marks are not included.
			_mResetGoPoint.setPoint(pChoicePoint);
			_mResetGoPoint.AutoFindPoints(pIsBlack	);
			
			if(_mResetGoPoint._deadStones.size() > 0){
				searchPoints.addAll(_mResetGoPoint._deadStones);
			}else{
				searchPoints.add(pChoicePoint);
			}
		}
		return searchPoints;
	}
	
	/**
	 * Copies each Point into a new object, so removing from the result or changing its points
	 * leaves the source list untouched.
	 */
	List<Point> getStones(List<Point> pStones) {

		final List<Point> stones = Generics.newArrayList();
		for (Point p : pStones) {
			Point point = new Point(p.x, p.y);
			stones.add(point);
		}
		return stones;
	}
	
	/**
	 * List.remove(Object) takes out only the first equal point, so a stone stored twice in the
	 * target list keeps one copy.
	 */
	private static void	removeDeadStones(List<Point> deadStones, List<Point> blackStones) {
		for (Point deadStone : deadStones) {
			blackStones.remove(deadStone);
		}
	}
	
}
