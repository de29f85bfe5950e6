/*
 * Converts a heartbeat request to and from the TDR binary format and renders it as text: a 64-bit
 * time, a 16-bit flag and an optional nested QosReport. The nested report is written and read only
 * when the flag equals exactly 1. Because the flag is on the wire ahead of the report, pack and
 * unpack stay aligned. The array-based pack and unpack wrap the caller's bytes and delegate to the
 * buffer-based overloads.
 */
package com.tencent.tdr.tcapdir_protocol_cs;

import com.tencent.tdr.tsf4g.TdrBufUtil;
import com.tencent.tdr.tsf4g.TdrError;
import com.tencent.tdr.tsf4g.TdrException;
import com.tencent.tdr.tsf4g.TdrReadBuf;
import com.tencent.tdr.tsf4g.TdrVisualBuf;
import com.tencent.tdr.tsf4g.TdrWriteBuf;

public class ReqHeartBeat implements TdrCompositeType{

	public long HostTime;
	/**
	 * Only the value 1 includes QosReport; 0, 2 or any other value omits it both on the wire and
	 * in visualize.
	 */
	public short WithQos;
	/**
	 * Created eagerly so unpack can fill it in place; it keeps its earlier contents when a later
	 * message has WithQos other than 1.
	 */
	public QosReport QosReport = new QosReport();
	public static final int BASEVERSION = 1;
	/**
	 * A cutVer of 0 or above 51 becomes 51, and a cutVer below 1 throws; the normalized value is
	 * what QosReport receives.
	 */
	public static final int CURRVERSION = 51;

	@Override
	public void construct() throws TdrException{
	}

	@Override
	public int pack(byte[] buffer, int size, int cutVer) throws TdrException {
           if (null == buffer || 0 == buffer.length || size > buffer.length)
            {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrWriteBuf destBuf = new TdrWriteBuf(buffer, size);

            pack(destBuf, cutVer);

            return destBuf.getUsedSize();
	}

	@Override
	public void pack(TdrWriteBuf destBuf, int cutVer) throws TdrException {
           if (0 == cutVer || CURRVERSION < cutVer)
            {
                cutVer = CURRVERSION;
            }

            if (BASEVERSION > cutVer)
            {
                throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
            }

            /* 元素HostTime */
            destBuf.writeInt64(HostTime);

            /* 元素WithQos */
            destBuf.writeInt16(WithQos);

            if (1 == WithQos)
            {
            /* 元素QosReport */
            QosReport.pack(destBuf,cutVer);
            }
	}

	@Override
	public long getMaxNetSize() throws TdrException {
            return  93202;
	}

	@Override
	public int unpack(byte[] buffer, int size, int cutVer) throws TdrException {
           if (null == buffer || 0 == buffer.length || size > buffer.length)
            {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

            unpack(srcBuf, cutVer);

            return srcBuf.getUsedSize();
	}

	@Override
	public void unpack(TdrReadBuf srcBuf, int cutVer) throws TdrException {
           if (0 == cutVer || CURRVERSION < cutVer)
            {
                cutVer = CURRVERSION;
            }

            if (BASEVERSION > cutVer)
            {
                throw new TdrException(TdrError.TDR_ERR_CUTVER_TOO_SMALL);
            }

            /* 元素HostTime */
            HostTime = srcBuf.readInt64();

            /* 元素WithQos */
            WithQos = (short)srcBuf.readInt16();

            if (1 == WithQos)
            {
            /* 元素QosReport */
            QosReport.unpack(srcBuf,cutVer);
            }
        }

	@Override
	public String visualize(int indent, char separator) throws TdrException {
            TdrVisualBuf destBuf = new TdrVisualBuf();

            visualize(destBuf, indent, separator);

            return destBuf.getVisualBuf();
	}

	@Override
	public void visualize(TdrVisualBuf destBuf, int indent, char separator) throws TdrException {
            /* 元素HostTime */
            //// 基础类型成员的可视化
            TdrBufUtil.printTdrDateTime(destBuf, indent, separator, "[HostTime]", HostTime);

            /* 元素WithQos */
            //// 基础类型成员的可视化
            TdrBufUtil.printVariable(destBuf, indent, separator, "[WithQos]", "%d", WithQos);

            if(1 == WithQos)
            {
                TdrBufUtil.printVariable(destBuf, indent, separator, "[QosReport]", true);
                /* 元素QosReport */
                //// 结构成员的可视化
                if(0 > indent)
                {
                    QosReport.visualize(destBuf,indent, separator);
                }
                else
                {
                    QosReport.visualize(destBuf,indent + 1, separator);
                }
            }
        }

	@Override
	public int getSizeInfo(byte[] buffer, int size) throws TdrException {
           if (0 == buffer.length || size > buffer.length)
            {
                throw new TdrException(TdrError.TDR_ERR_INVALID_BUFFER_PARAMETER);
            }

            TdrReadBuf srcBuf = new TdrReadBuf(buffer, size);

            return getSizeInfo(srcBuf);
	}

	/**
	 * This type defines no size-info field, so this always throws.
	 */
	public int getSizeInfo(TdrReadBuf srcBuf) throws TdrException {
            throw new TdrException(TdrError.TDR_ERR_HAVE_NOT_SET_SIZEINFO);
	}

}
