/*
 * Finds the group of same-coloured stones connected to a chosen point and records it in
 * _deadStones. Callers set the black and white lists and the start point, then call
 * AutoFindPoints, which builds the _pos grid, prints it and runs a recursive four-way flood fill
 * from that point.
 */
package com.welvenor.bririvo.MainBoard;

import android.graphics.Point;

import com.welvenor.bririvo.GameInfo.ReceiveGameInfo;
import com.welvenor.bririvo.Util.Generics;

import java.util.List;

public class ReSet_Go_Point
{
	ReceiveGameInfo _gameInfo;
	private Point   _calPoint;
	List<Point>     _blackPoints;
	List<Point>     _whitePoints;
	/**
	 * Every point the fill reaches; it also serves as the visited set, and it persists across
	 * AutoFindPoints calls.
	 */
	List<Point>     _deadStones = Generics.newArrayList();
	int[][]         _pos;
	
	int NULL = 0;
	int BLACK = 1;
	int WHITE = 2;
	
	public void setPoint( Point pPoint )
	{
		_calPoint = pPoint;
	}
	
	public void setBlackPoints( List<Point> pBlackPoints )
	{
		_blackPoints = pBlackPoints; 
	}
	
	public void setWhitePoints( List<Point> pWhitePoints )
	{
		_whitePoints = pWhitePoints; 
	}
	
	public void setGameInfo( ReceiveGameInfo pGameInfo )
	{
		_gameInfo    = pGameInfo;
	}
	
	public void AutoFindPoints( boolean pStoneColor )
	{
		// A point in both lists counts as black, because black is checked first.
		_pos = new int[ 20 ][ 20 ];
		
		int i,j;
		for(i = 0; i <= 19; i++) //라인수
		{
			for(j = 0; j <= 19; j++) //각 라인의 모양
			{
				if(_blackPoints.contains(new Point(i,j)) )
				{
					_pos[i][j] = BLACK;
				}
				else if ( _whitePoints.contains(new Point(i,j)) )
				{	
					_pos[i][j] = WHITE;
				}
				else
				{
					_pos[i][j] = NULL;
				}
			}
		}
		
		System.out.println("   A B C D E F G H J K L M N O P Q R S T");
		// Prints 19 rows labelled 19 down to 1; the first index of _pos runs across the columns.
		for (i = 0, j = 19; i < 19 && j > 0; i++, j--)
            System.out.println((j >= 10 ? "" + j : j + " ") + " " +
                    _pos[0][i] + " " + _pos[1][i] + " " + _pos[2][i] + " " + _pos[3][i] + " " +
                    _pos[4][i] + " " + _pos[5][i] + " " + _pos[6][i] + " " + _pos[7][i] + " " +
                    _pos[8][i] + " " + _pos[9][i] + " " + _pos[10][i] + " " + _pos[11][i] + " " +
                    _pos[12][i] + " " + _pos[13][i] + " " + _pos[14][i] + " " + _pos[15][i] + " " +
                    _pos[16][i] + " " + _pos[17][i] + " " + _pos[18][i]);
		
		// If the start point is empty or holds the other colour, nothing is collected.
		if(pStoneColor == true)
			floodFill( _calPoint.x, _calPoint.y, BLACK ); 
		else
			floodFill( _calPoint.x, _calPoint.y, WHITE );
		
		// setPoint must be called again before the next search.
		_calPoint = null;
	}
	
	void floodFill( int x, int y, int nSelColor )
	{
		//x, y가 음수이면 Return
		if( x <= -1 || y <= -1 )
			return;
		
		// A colour of zero or less means the colour found at (x,y).
		if (nSelColor <= 0)
		{
			nSelColor = getColor(x, y);
		}
		
		// Without the second check, neighbouring stones would recurse into each other forever.
		if (getColor(x, y) != nSelColor)
		{
			return;
		} 
		else if( _deadStones.contains( new Point(x,y) ) )
		{
			return;
		}
		
		putPoint( x, y );
		
		floodFill( x - 1, y, nSelColor );  // <-- 좌측 색 검토
		floodFill( x + 1, y, nSelColor );  // --> 우측 색 검토
		floodFill( x, y - 1, nSelColor );  // 윗쪽 색 검토
		floodFill( x, y + 1, nSelColor );  // 아래쪽 색 검토
	}
	
	int getColor( int x, int y )
	{
		int returnColor;

		if(x <= 0 && y <= 0 && x >= 19 &&  y >= 19)
		{
			returnColor = 0; //Over Range.
		}
		else
		{
			returnColor = _pos[x][y];
		}
		
		return returnColor;
	}
	
	void putPoint( int x, int y )
	{
		if( !_deadStones.contains(new Point(x,y) ) )
		{
			_deadStones.add(new Point(x,y));
		}
	}
	
	
}
